// Stand-in for the Umeng social SDK's WeChat handler (a share and sign-in service that can't be had here).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.x;

/** Holds the WeChat app id and secret; f() aims it at Moments, m() adds it to the service. */
public class UMWXHandler extends x {
    final String appId;
    final String appSecret;
    boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void f() {
        toCircle = true;
    }

    public void m() {
    }
}
