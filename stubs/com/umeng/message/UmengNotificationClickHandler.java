// Stand-in for the Umeng push notification click handler (a push service that can't be had here).
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** Called with a tapped push's extras; by default opens the app. */
public class UmengNotificationClickHandler {
    public void handleMessage(Context context, Map<String, String> extra) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) return;
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }
}
