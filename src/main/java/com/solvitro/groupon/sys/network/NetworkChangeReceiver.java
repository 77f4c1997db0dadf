/*
 * Reacts to connectivity-change broadcasts by recording the result in the NetworkState singleton
 * and telling the home screen through the EventBus. On loss it sets the not-available state, shows
 * a centered toast and sends code 16388 with true. On the first available report after a loss it
 * sends codes 262 and 263, then 16388 with false.
 */
package com.solvitro.groupon.sys.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.ui.CenterToast;

public final class NetworkChangeReceiver extends BroadcastReceiver{
    
    /**
     * Per-instance flag, so the recovery events fire only if this same receiver object saw the
     * earlier loss.
     */
    private boolean wasDisconnected = false;
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            ConnectivityManager cManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
            // A null active network counts as disconnected, the same as an unavailable one.
            if(networkInfo != null && networkInfo.isAvailable()){
                NetworkState.getInstance().setState(NetworkState.NETWORK_AVAILABLE);
                // Repeated "available" broadcasts send no events; only the first one after a loss
                // clears the flag and notifies.
                if(wasDisconnected) {
                    wasDisconnected = false;
                    // 网络恢复后通知首页
                    EventData eventData;
                    eventData = new EventData("index_eventsource", 262, "");
                    EventBus.getInstance().dispatchEvent(eventData);
                    EventBus.getInstance().dispatchEvent(
                            new EventData("index_eventsource", 263, ""));
                    
                    EventBus.getInstance().dispatchEvent(
                            new EventData("index_eventsource", 16388, Boolean.valueOf(false)));
                }
            } else{
                NetworkState.getInstance().setState(NetworkState.NETWORK_NOT_AVAILABLE);
                // Set on every loss broadcast, so each loss still shows the toast while one
                // recovery produces one set of events.
                wasDisconnected = true;
                CenterToast.makeCenterToast(context, "无法连接到网络", Toast.LENGTH_SHORT).
                    show();
                EventBus.getInstance().dispatchEvent(
                        new EventData("index_eventsource", 16388, Boolean.valueOf(true)));
            }
        }
    }

}
