/*
 * Main-thread task that delivers a parsed response while the listener's screen is still alive.
 * Code 1015 opens the login screen and shows a toast. Code 2015 clears the cached users and the
 * stored sid and uid. After that, the listener always gets the code, the response object and its
 * message.
 */
package com.solvitro.groupon.core;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.db.cache.UserCache;

final class DeliverResultTask implements Runnable {
	final NetworkRequest request;
	final ApiResponse response;

	DeliverResultTask(NetworkRequest request, ApiResponse response) {
		this.request = request;
		this.response =response;
	}
	
	@Override
	public final void run() {
		if (request.isAlive()) {
			if(response.code==1015){//登录过期
				if(request.listener instanceof android.support.v4.app.Fragment){
					Fragment fragment = (Fragment) request.listener;
					LoginActivity.launch(fragment.getActivity(), null);
					Toast.makeText(fragment.getActivity(), "您没有登录,请登录", Toast.LENGTH_SHORT).show();
				}else if(request.listener instanceof android.app.Activity){
					Activity activity = (Activity) request.listener;
					LoginActivity.launch(activity, null);
					Toast.makeText(activity, "您没有登录,请登录", Toast.LENGTH_SHORT).show();
				}
			}else if(response.code == 2015) {
				// Stays null when the listener is neither a Fragment nor an Activity, and is then
				// passed to DeviceConfig.getInstance as is.
				Activity activity = null;
				if(request.listener instanceof android.support.v4.app.Fragment) {
					activity = ((android.support.v4.app.Fragment) request.listener).getActivity();
				} else if(request.listener instanceof android.app.Activity) {
					activity = (android.app.Activity) request.listener;
				}
				UserCache.getInstance().deleteAll();
				DeviceConfig.getInstance(activity).setSid("");
				DeviceConfig.getInstance(activity).setUid("");
			}
			

			// Reached for every code, so both special cases still end with the normal callback.
			if (request.listener != null) {
				request.listener.onResponse(new ResponseListener.Response(response.code, response, response.message, request.requestId));
			}
		}
	}
}
