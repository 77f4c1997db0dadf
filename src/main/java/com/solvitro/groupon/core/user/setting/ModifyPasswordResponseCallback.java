/*
 * Listener for the password-change reply, request id 23, which PasswordApi.parse turns into a
 * UserInfo. On code 0 it stores the current settings with the new session id as the cached user,
 * passes it to the fragment, shows a toast and goes back; otherwise it shows the server message.
 */
package com.solvitro.groupon.core.user.setting;

import android.widget.Toast;

import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.db.cache.UserCache;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CenterToast;

final class ModifyPasswordResponseCallback implements ResponseListener {

    final ModifyLoginPasswordFragment fragment;

    ModifyPasswordResponseCallback(ModifyLoginPasswordFragment modifyLoginPasswordFragment) {
        fragment = modifyLoginPasswordFragment;
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        int requestCode = response.requestId;
        switch (requestCode) {

            case 23:
                UserInfo info = (UserInfo) response.data;
                // A null result is ignored, so no toast appears.
                if (info != null) {
                    String msg = info.message;
                    int code = info.code;
                    if (code == 0) {
                    	// Old rows are deleted first so the cache holds only the updated user.
                    	UserCache.getInstance().deleteAll();
                    	UserInfo ui = ContextHolder.getInstance().getSettings();
                    	// Only sid is taken from the reply; other fields keep the values already
                    	// in settings.
                    	ui.sid = info.sid;
                    	UserCache.getInstance().insert(ui);
                    	fragment.handleEvent(ui);
						CenterToast.makeCenterToast(fragment.getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
						fragment.getActivity().onBackPressed();
                    } else {
                        CenterToast.makeCenterToast(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
                
                break;
            default:
                break;
        }
    }
}
