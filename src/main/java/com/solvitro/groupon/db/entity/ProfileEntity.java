package com.solvitro.groupon.db.entity;

/**
 * Entity mapped to table CATEGORY_BEAN.
 * One cached merchant category: title holds the categoryId, extra the icon URL and content the
 * category name (see CategoryCache).
 */
public class ProfileEntity {

    private Long id;
    private String title;
    private String extra;
    private String content;

    public ProfileEntity() {
    }

    public ProfileEntity(Long id, String title, String extra, String content) {
        this.id = id;
        this.title = title;
        this.extra = extra;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
