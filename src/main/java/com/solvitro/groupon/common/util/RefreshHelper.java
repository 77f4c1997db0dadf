/*
 * Stops the swipe-refresh spinner and shows a centered "no network" toast when the network state
 * reports offline; in any other state it leaves the refresh running.
 */
package com.solvitro.groupon.common.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.solvitro.groupon.sys.network.NetworkState;
import com.solvitro.groupon.ui.CenterToast;

public final class RefreshHelper {

    public static void stopRefreshIfOffline(SwipeRefreshLayout swipeRefresh, Context ctx) {
        // state 1 means no network connection
        if (NetworkState.getInstance().getState() == 1) {
            swipeRefresh.setRefreshing(false);
            CenterToast.makeCenterToast(ctx, "没有网络，暂时无法刷新", Toast.LENGTH_SHORT).show();
        }
    }
}
