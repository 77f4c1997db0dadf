/*
 * Applies the server's reply to a phone login on LoginByPhoneFragment. Code 0 replaces the cached
 * user, publishes the session through the activity result and the event bus, and leaves the
 * screen. Code 1012 drives the identify-code input. Any other code shows the server's message.
 */
package com.solvitro.groupon.core.user.login;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.db.cache.UserCache;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CenterToast;

final class LoginByPhoneCallback implements ResponseListener {
    final LoginByPhoneFragment fragment;

    LoginByPhoneCallback(LoginByPhoneFragment loginByPhoneFragment) {
        this.fragment = loginByPhoneFragment;
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        // Only ids 4098 and 4102 are handled, and both must carry a UserInfo in response.data.
        // Other ids are ignored, and a null UserInfo does nothing.
        switch(response.requestId) {
            case 4098:
            case 4102:
                UserInfo entity = (UserInfo) response.data;
                if(entity != null) {
                    String errorStr = entity.message;
                    if(entity.code == 0) {
                        // Clearing the cache before the insert leaves exactly this user stored.
                        UserCache.getInstance().deleteAll();
                        UserCache.getInstance().insert(entity);
                        fragment.handleEvent(entity);
                        Intent intent = new Intent();
                        intent.putExtra("uid", entity.uid);
                        intent.putExtra("sid", entity.sid);
                        // Result code 8, with uid and sid as extras, lets the calling screen read
                        // the new session.
                        this.fragment.getActivity().setResult(8, intent);
                        // Tells bus listeners about the login with source "login_eventsource",
                        // type 1 and no payload.
                        EventBus.getInstance().dispatchEvent(new EventData("login_eventsource", 1, null));
                        CenterToast.makeCenterToast(fragment.getActivity(), "登录成功", Toast.LENGTH_SHORT).show();
                        this.fragment.getActivity().onBackPressed();
                    } else if(1012 == entity.code) {
                        // first rejection reveals the identify-code input, later ones clear it
                        if(this.fragment.identifyLayout.getVisibility() == View.GONE) {
                            this.fragment.identifyLayout.setVisibility(View.VISIBLE);
                        } else {
                            this.fragment.identifyInputBar.setText("");
                            CenterToast.makeCenterToast(fragment.getActivity(), "登录失败：" + errorStr, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any code other than 0 or 1012 only shows "登录失败：" followed by the
                        // server's message; the fields stay as they are.
                        CenterToast.makeCenterToast(fragment.getActivity(), "登录失败：" + errorStr, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
