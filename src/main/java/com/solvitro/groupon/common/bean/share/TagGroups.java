/*
 * Holds a list of TagList rows; toString nests each row's bracketed TagItem JSON, e.g. [[{...}],
 * [{...}, {...}]].
 */
package com.solvitro.groupon.common.bean.share;

import java.util.ArrayList;

public final class TagGroups{

    public ArrayList<TagList> tagGroups;
    public TagGroups() {
        tagGroups = new ArrayList<TagList>();

    }

    @Override
    public String toString() {

        return tagGroups+"";
    }
}
