/*
 * Receives Weixin authorization results and, on success, asks the SDK for the user's platform data
 * through WeixinUserInfoListener before logging in. loggingIn on the SocialLoginManager is set
 * when authorization starts and cleared on error or cancel. WeixinUserInfoListener clears it after
 * the data reply. Each stage shows a short toast.
 */
package com.solvitro.groupon.core.user.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.core.ResponseListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

final class WeixinAuthListener implements SocializeListeners.UMAuthListener {
    final Activity activity;
    final ResponseListener loginCallback;
    final SocialLoginManager loginHelper;
    /**
     * Filled by WeixinUserInfoListener from the "unionid" entry of the platform data, then sent
     * with the login.
     */
    String unionId = null;

    WeixinAuthListener(SocialLoginManager loginManager, Activity activity, ResponseListener loginCallback) {
        this.loginHelper = loginManager;
        this.activity = activity;
        this.loginCallback = loginCallback;
    }

    /**
     * @param platform 平台名称
     * @Description: 授权开始的回调
     */
    @Override
    public final void a(SHARE_MEDIA platform) {
        Toast.makeText(activity, "授权开始", Toast.LENGTH_SHORT).show();
        DialogUtil.showMaterialLoading(activity, "正在登录！");
        // Marks a Weixin login as in progress on the shared SocialLoginManager.
        loginHelper.loggingIn = true;
    }

    /**
     * @param platform 平台名称
     * @Description: 授权失败的回调
     */
    @Override
    public final void a(SocializeException e, SHARE_MEDIA platform) {
        Toast.makeText(activity, "授权错误", Toast.LENGTH_SHORT).show();
        DialogUtil.dismissAll();
        // Error and cancel both clear loggingIn and dismiss the loading dialog.
        loginHelper.loggingIn = false;
    }

    /**
     * @param platform 平台名称
     * @Description: 授权成功的回调
     */
    @Override
    public final void a(Bundle value, SHARE_MEDIA platform) {
        Toast.makeText(activity, "授权完成", Toast.LENGTH_SHORT).show();
        String access_token = value.getString("access_token");
        String openid = value.getString("openid");
        // The token and openid are captured here because the later login needs them together with
        // the unionid; they are not checked until the data reply arrives.
        loginHelper.shareService.a(activity, SHARE_MEDIA.WEIXIN, new WeixinUserInfoListener(this, access_token, openid));
    }

    /**
     * @param platform 平台名称
     * @Description: 授权取消的回调
     */
    @Override
    public final void b(SHARE_MEDIA platform) {
        Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
        DialogUtil.dismissAll();
        loginHelper.loggingIn = false;
    }
}
