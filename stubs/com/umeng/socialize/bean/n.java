// Stand-in for the Umeng social SDK's share record (a share service that can't be had here).
package com.umeng.socialize.bean;

/** What a share would have posted. */
public class n {
    public final SHARE_MEDIA platform;
    public final String title;
    public final String text;
    public final String url;
    public final String image;

    public n(SHARE_MEDIA platform, String title, String text, String url, String image) {
        this.platform = platform;
        this.title = title;
        this.text = text;
        this.url = url;
        this.image = image;
    }

    @Override
    public String toString() {
        return platform + " title=" + title + " text=" + text + " url=" + url + " image=" + image;
    }
}
