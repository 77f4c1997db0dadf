/*
 * Moves the register screen forward after each server reply, keyed by request id. 19 (code sent)
 * switches the form to the code step and starts a countdown; 20 (code checked) switches it to the
 * password step; 22 (password set) caches the user and closes the screen. Each branch ignores a
 * null bean and shows the server message in a toast when code is not 0. The flow's state lives in
 * RegisterFragment fields, and submitButton's tag is set to identifyStep or registerStep.
 */
package com.solvitro.groupon.core.user.login;

import android.content.Intent;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.bean.auth.EmptyBean;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.util.CountDownTimer;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.db.cache.UserCache;
import com.solvitro.groupon.core.ResponseListener;

import java.util.HashMap;

final class RegisterResponseListener implements ResponseListener {
    final RegisterFragment fragment;

    RegisterResponseListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public final void onResponse(Response response) {
        // Dialogs are dismissed for every response, including ids the switch ignores.
        DialogUtil.dismissAll();
        switch (response.requestId) {
            case 19:
                EmptyBean emptyBean = (EmptyBean) response.data;
                if (emptyBean != null) {
                    // Only code 0 counts as success. Any other code shows the message and leaves
                    // the form as it was.
                    if (emptyBean.code == 0) {
                        this.fragment.phoneText.setTextColor(this.fragment.getResources().getColor(R.color.color_register_schedule));
                        this.fragment.identifyText.setTextColor(this.fragment.getResources().getColor(R.color.color_app_main));
                        this.fragment.submitButton.setTag(this.fragment.identifyStep);
                        this.fragment.submitButton.setText("提交验证码");
                        this.fragment.submitButton.setBackgroundResource(R.drawable.bg_login_commit);
                        this.fragment.inputBar.setHint("请输入您收到的短信验证码");
                        // 8 is View.GONE and 0 is View.VISIBLE: the protocol checkbox hides while
                        // the warn icon and the resend layout appear.
                        this.fragment.protocolCheckBox.setVisibility(8);
                        this.fragment.protocolButton.setText("没有收到短信？");
                        this.fragment.protocolButton.setEnabled(false);
                        this.fragment.warnIcon.setVisibility(0);
                        this.fragment.inputBar.setText("");
                        this.fragment.repeatLayout.setVisibility(0);
                        // The resend layout starts disabled with its invalid background.
                        // IdentifyCodeCountdownListener.onFinish enables it again when the
                        // countdown ends.
                        this.fragment.repeatLayout.setBackgroundResource(R.drawable.ic_register_get_identify_invalid);
                        this.fragment.repeatLayout.setEnabled(false);
                        this.fragment.getRepeatText.setTextColor(this.fragment.getResources().getColor(R.color.color_register_protocol));
                        // Any earlier timer is cancelled before a new one is made, so repeated
                        // code replies do not leave two countdowns writing to countdownText.
                        if (this.fragment.countdownTimer != null) {
                            this.fragment.countdownTimer.cancel();
                        }
                        this.fragment.countdownTimer = new CountDownTimer(new IdentifyCodeCountdownListener(this));
                        this.fragment.countdownTimer.start();
                        return;
                    }
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.fragment.getActivity(), emptyBean.message, 0).show();
                    return;
                }
                return;
            case 20:
                // The reply is stored on registerInfo before it is checked, so the field is set
                // even when code is not 0.
                this.fragment.registerInfo = (UserInfo) response.data;
                if (this.fragment.registerInfo != null) {
                    if (this.fragment.registerInfo.code == 0) {
                        this.fragment.phoneText.setTextColor(this.fragment.getResources().getColor(R.color.color_register_schedule));
                        this.fragment.identifyText.setTextColor(this.fragment.getResources().getColor(R.color.color_register_schedule));
                        this.fragment.setPasswordText.setTextColor(this.fragment.getResources().getColor(R.color.color_app_main));
                        // Hiding repeatLayout and warnIcon removes the resend control, since the
                        // form now asks for a password.
                        this.fragment.repeatLayout.setVisibility(8);
                        this.fragment.submitButton.setTag(this.fragment.registerStep);
                        this.fragment.submitButton.setText("注册并登录");
                        this.fragment.warnIcon.setVisibility(8);
                        this.fragment.inputBar.setHint("请设置密码");
                        this.fragment.inputBar.setText("");
                        this.fragment.inputBar.setInputMode(1);
                        this.fragment.protocolButton.setText("忘记密码可通过手机号找回");
                        this.fragment.protocolButton.setEnabled(false);
                        return;
                    }
                    Toast.makeText(this.fragment.getActivity(), this.fragment.registerInfo.message, 0).show();
                    return;
                }
                return;
            case 22:
                // The countdown is stopped on any reply to id 22, before the bean is checked.
                if (this.fragment.countdownTimer != null) {
                    this.fragment.countdownTimer.cancel();
                }
                UserInfo userInfo = (UserInfo) response.data;
                if (userInfo != null) {
                    if (userInfo.code == 0) {
                        // The cache is emptied with deleteAll before the new UserInfo is inserted.
                        UserCache.getInstance().deleteAll();
                        UserCache.getInstance().insert(userInfo);
                        this.fragment.handleEvent(userInfo);
                        Intent intent = new Intent();
                        intent.putExtra("uid", userInfo.uid);
                        intent.putExtra("sid", userInfo.sid);
                        HashMap hashMap = new HashMap<>();
                        hashMap.put("RegTime", String.valueOf(System.currentTimeMillis()));
                        hashMap.put("UID", userInfo.uid);
                        // The caller gets result code 3 with uid and sid extras. A login event
                        // with type 1 is then dispatched under login_eventsource, and
                        // onBackPressed closes the screen.
                        this.fragment.getActivity().setResult(3, intent);
                        EventBus.getInstance().dispatchEvent(new EventData("login_eventsource", 1, null));
                        Toast.makeText(this.fragment.getActivity(), "注册成功", 0).show();
                        this.fragment.getActivity().onBackPressed();
                        return;
                    }
                    Toast.makeText(this.fragment.getActivity(), "注册失败：" + userInfo.message, 0).show();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
