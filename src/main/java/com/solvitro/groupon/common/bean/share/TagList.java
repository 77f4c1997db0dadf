/*
 * Holds the TagItem entries of one group; toString joins each item's JSON text in list brackets,
 * so two items print as [{...}, {...}].
 */
package com.solvitro.groupon.common.bean.share;

import java.util.ArrayList;

public final class TagList {

    public ArrayList<TagItem> tagItems;

    public TagList(){
        tagItems = new ArrayList<TagItem>();
    }

    private TagList(byte flag){
        tagItems = new ArrayList<TagItem>();
    }

    @Override
    public String toString() {

        return tagItems+"";
    }
}
