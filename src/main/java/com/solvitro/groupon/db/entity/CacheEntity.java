package com.solvitro.groupon.db.entity;

/**
 * Entity mapped to table HISTORY_SHOP_SEARCH_BEAN.
 * One search term of the shop search history; value is the KEYWORD column.
 */
public class CacheEntity {

    private String value;

    public CacheEntity() {
    }

    public CacheEntity(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
