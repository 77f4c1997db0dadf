package com.solvitro.groupon.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solvitro.groupon.core.common.WebCommonActivity;
import com.umeng.message.UmengNotificationClickHandler;

import java.util.Map;

/**
 * Handles a tap on a push notification: a push that names a page ("url", with an optional "title")
 * opens it in WebCommonActivity; any other push opens the app.
 */
public class PushClickHandler extends UmengNotificationClickHandler {
    private final ZzApp app;

    public PushClickHandler(ZzApp app) {
        this.app = app;
    }

    @Override
    public void handleMessage(Context context, Map<String, String> extra) {
        String url = extra == null ? null : extra.get("url");
        if (TextUtils.isEmpty(url)) {
            super.handleMessage(app, extra);
            return;
        }
        Intent intent = new Intent(app, WebCommonActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", extra.get("title"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
