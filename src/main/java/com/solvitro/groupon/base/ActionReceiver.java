package com.solvitro.groupon.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of app-wide broadcasts for one screen: any broadcast it is registered for closes the
 * screen.
 */
final class ActionReceiver extends BroadcastReceiver {
    private final BaseActivity activity;

    ActionReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
