/*
 * Wraps another click listener and forwards a click only when more than minIntervalMillis has
 * passed since the last forwarded click. Each click is checked against one shared timestamp, so
 * rapid repeat taps are dropped.
 */
package com.solvitro.groupon.sys.click;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 用来防止多次点击事件
 */
public final class ThrottledClickListener implements OnClickListener {
    
    /**
     * Static, so the interval is shared by every instance: a forwarded click on one wrapped view
     * blocks clicks on all others for 500 ms.
     */
    private static long lastClickTime;
    private long minIntervalMillis = 500;
    private OnClickListener listener;
    
    public ThrottledClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // 要么当前系统时间在上次点击时间之前（呃，这个仅仅用户更改系统时间时发生吧）
        // 要么，当前系统时间在上次点击事件后，但点击间隔超过最小点击间隔
        if (System.currentTimeMillis() <= lastClickTime ||
                System.currentTimeMillis() - lastClickTime > minIntervalMillis) {
            listener.onClick(v);
            // Recorded after the wrapped listener returns, so time spent inside it does not count
            // toward the interval.
            lastClickTime = System.currentTimeMillis();
        }
    }

}
