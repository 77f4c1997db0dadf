package com.solvitro.groupon.db.entity;

/**
 * Entity mapped to table HISTORY_DYNAMIC_SEARCH_BEAN.
 * One search term of the dynamic (timeline) search history; value is the KEYWORD column.
 */
public class TagEntity {

    private String value;

    public TagEntity() {
    }

    public TagEntity(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
