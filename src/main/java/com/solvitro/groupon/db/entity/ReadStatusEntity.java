package com.solvitro.groupon.db.entity;

/**
 * Entity mapped to table SEARCH_HISTORY_BEAN.
 * One search history row; state holds the KEYWORD column.
 */
public class ReadStatusEntity {

    private Long id;
    private String state;

    public ReadStatusEntity(Long id, String state) {
        this.id = id;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
