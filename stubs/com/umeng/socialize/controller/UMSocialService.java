// Stand-in for the Umeng social SDK's service (a share and sign-in service that can't be had here).
// Sharing logs what would be posted and reports success. Sign-in ends as system property
// umeng.social.auth says: complete (default), cancel or error; it completes with the identity in
// umeng.social.openid (stub-openid-0001), umeng.social.token (stub-token-0001), umeng.social.unionid
// (stub-unionid-0001), umeng.social.nickname (测试用户) and umeng.social.avatar ("").
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.bean.m;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
    private final m config = new m();
    private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<>(SHARE_MEDIA.class);
    private UMImage image;

    UMSocialService() {
    }

    public m c() {
        return config;
    }

    /** Sets the content of the platform it is made for, or the image for any platform. */
    public void a(UMediaObject media) {
        if (media instanceof BaseShareContent) {
            contents.put(((BaseShareContent) media).platform, (BaseShareContent) media);
        } else {
            image = (UMImage) media;
        }
    }

    /** Shares the platform's content. */
    public void a(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.a();
        BaseShareContent content = contents.get(platform);
        UMImage shown = content != null && content.image != null ? content.image : image;
        n entity = content == null ? new n(platform, null, null, null, shown == null ? null : shown.source)
                : new n(platform, content.title, content.text, content.url, shown == null ? null : shown.source);
        Log.i("UMSocialService", "share " + entity);
        listener.a(200, entity);
    }

    /** Signs in on the platform. */
    public void a(Context context, h platform, SocializeListeners.UMAuthListener listener) {
        SHARE_MEDIA media = SHARE_MEDIA.valueOf(platform.name());
        listener.a(media);
        String outcome = System.getProperty("umeng.social.auth", "complete");
        if ("cancel".equals(outcome)) {
            listener.b(media);
        } else if ("error".equals(outcome)) {
            listener.a(new SocializeException(-1, "授权被拒绝"), media);
        } else {
            Bundle values = new Bundle();
            values.putString("access_token", System.getProperty("umeng.social.token", "stub-token-0001"));
            values.putString("openid", openId());
            values.putString("uid", openId());
            listener.a(values, media);
        }
    }

    /** Reads the signed-in user's platform data. */
    public void a(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.a();
        Map<String, Object> info = new HashMap<>();
        info.put("openid", openId());
        info.put("unionid", System.getProperty("umeng.social.unionid", "stub-unionid-0001"));
        info.put("nickname", System.getProperty("umeng.social.nickname", "测试用户"));
        info.put("headimgurl", System.getProperty("umeng.social.avatar", ""));
        listener.a(200, info);
    }

    public void prepareSso() {
    }

    private static String openId() {
        return System.getProperty("umeng.social.openid", "stub-openid-0001");
    }
}
