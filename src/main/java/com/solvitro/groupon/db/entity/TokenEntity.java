package com.solvitro.groupon.db.entity;

/**
 * Entity mapped to table HISTORY_NEWS_SEARCH_BEAN.
 * One search term of the news search history; value is the KEYWORD column.
 */
public class TokenEntity {

    private String value;

    public TokenEntity() {
    }

    public TokenEntity(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
