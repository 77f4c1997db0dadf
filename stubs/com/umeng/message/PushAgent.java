// Stand-in for the Umeng push agent (a push service that can't be had here). No server sends
// pushes: it registers the device (see UmengRegistrar) and keeps the app's click handler, which
// the push service would call when a notification is tapped.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void enable() {
        UmengRegistrar.register(context);
    }

    public void onAppStart() {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }
}
