/*
 * Serializable record of one tag group placed on an image: an x/y position, style and right
 * values, and its tag strings, in a list that starts empty so callers can add tags at once.
 * toString labels posX and posY as getX and getY.
 */
package com.solvitro.groupon.common.bean.share;

import java.io.Serializable;
import java.util.ArrayList;

    public final class RestoreSingleTags implements Serializable {
        public int posX;
        public int posY;
        public int style;
        public int right;
        public ArrayList<String> tags;

        public RestoreSingleTags(){
            tags = new ArrayList<>();
        }



        @Override
        public String toString() {
            return "RestoreSingleTags{" +
                    "getX=" + posX +
                    ", getY=" + posY +
                    ", style=" + style +
                    ", right=" + right +
                    ", tags=" + tags +
                    '}';
        }
    }
