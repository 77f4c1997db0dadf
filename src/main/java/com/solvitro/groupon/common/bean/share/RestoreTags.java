/*
 * Serializable wrapper around a list of RestoreSingleTags created empty; the list serializes
 * together with its elements, which are Serializable too.
 */
package com.solvitro.groupon.common.bean.share;

import java.io.Serializable;
import java.util.ArrayList;

public final class RestoreTags implements Serializable {

    public ArrayList<RestoreSingleTags> restoreSingleTags;

    public RestoreTags(){
        restoreSingleTags = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "RestoreTags{" +
                "restoreSingleTagses=" + restoreSingleTags +
                '}';
    }
}
