/*
 * Holds one content entry of a note: a type, a number read back through getId(), and text, local
 * path and URL fields that are set after creation.
 */
package com.solvitro.groupon.core.publish.foodnotes;

public final class FoodNotesItemBean {
    private int type;
    private int count;
    private String content;
    private String path;
    private String url;

    public FoodNotesItemBean() {
    }

    /**
     * count is stored as the item's number and returned by getId(); it has no setter, so it is
     * fixed at construction.
     */
    public FoodNotesItemBean(int count, int type) {

        this.count = count;
        this.type = type;
    }

    public final String getPath() {

        return path;
    }

    public final void setPath(String str) {

        path = str;
    }

    public final int getType() {
        return this.type;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getUrl() {

        return this.url;
    }

    public final void setUrl(String str) {

        this.url = str;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    /**
     * Returns count; UploadClickListener sends this value as the sequence of a video upload.
     */
    public final int getId() {
        return this.count;
    }

    public final void setType(int i) {
        this.type = i;
    }

    @Override
    public final String toString() {

        // path is left out of this string.
        return "FoodNotesItemViewBean{type=" + this.type + ", count=" + this.count + ", url='" + this.url + '\'' + ", content='" + this.content + '\'' + '}';
    }
}
