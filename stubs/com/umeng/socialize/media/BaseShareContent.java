// Stand-in for the Umeng social SDK's share content base (a share service that can't be had here).
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Title a(..), text c(..), link b(..) and image a(UMImage) for one platform. */
public abstract class BaseShareContent extends UMediaObject {
    public final SHARE_MEDIA platform;
    public String title;
    public String text;
    public String url;
    public UMImage image;

    protected BaseShareContent(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void a(String title) {
        this.title = title;
    }

    public void c(String text) {
        this.text = text;
    }

    public void b(String url) {
        this.url = url;
    }

    public void a(UMImage image) {
        this.image = image;
    }
}
