// Stand-in for the Umeng social SDK's WeChat sign-in handler (a sign-in service that can't be had here).
package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.weixin.controller.UMWXHandler;

public class a_2 extends UMWXHandler {
    public a_2(Context context, String appId, String appSecret) {
        super(context, appId, appSecret);
    }
}
