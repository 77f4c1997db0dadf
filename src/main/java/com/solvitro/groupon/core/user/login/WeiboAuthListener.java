/*
 * Receives Weibo authorization results from the Umeng social SDK and starts the app login. The
 * SocialLoginManager's shareEnabled flag is shared state: start clears it, and success logs in
 * only while it is false and then sets it. A second success callback in the same attempt therefore
 * sends no second login. Failure and cancel show a toast and dismiss dialogs.
 */
package com.solvitro.groupon.core.user.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.core.ResponseListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

final class WeiboAuthListener implements SocializeListeners.UMAuthListener {
    final Activity activity;
    final SocialLoginManager loginHelper;
    final ResponseListener loginCallback;

    WeiboAuthListener(SocialLoginManager loginManager, Activity activity, ResponseListener loginCallback) {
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
        DialogUtil.showMaterialLoading(activity, "正在登录！");
        // Clearing the flag here allows exactly one login call from the next success callback.
        loginHelper.shareEnabled = false;
    }

    /**
     * @param value    用户资料返回
     * @param platform 平台名称
     * @Description: 授权成功的回调
     */
    @Override
    public final void a(Bundle value, SHARE_MEDIA platform) {
        // A null bundle or an empty uid returns without a toast and without dismissing the loading
        // dialog shown at start.
        if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
            value.keySet();
            String access_token = value.getString("access_token");
            // Falls back to "access_key" when "access_token" is null or empty. If that is also
            // null, the else branch below reports failure.
            if(access_token == null || "".equals(access_token) ) {
                access_token = value.getString("access_key");
            }
            String uid=value.getString("uid");
            if (access_token != null) {
                RequestParams rs = new RequestParams();
                rs.c("access_token", access_token);
                rs.c("uid",uid);
                // Guard against a repeated success: the first one logs in and sets shareEnabled,
                // so later ones skip this block.
                if (!loginHelper.shareEnabled) {
                    LoginManager.getInstance().loginWithThirdPartyType2(loginCallback, uid, access_token);
                    loginHelper.shareEnabled = true;
                }
            } else {
                Toast.makeText(activity, "微博登录失败", Toast.LENGTH_SHORT).show();
                DialogUtil.dismissAll();
            }
        }
    }

    /**
     * @param platform 平台名称
     * @Description: 授权失败的回调
     */
    @Override
    public final void a(SocializeException e, SHARE_MEDIA platform) {
        Toast.makeText(activity, "微博登录失败", Toast.LENGTH_SHORT).show();
        DialogUtil.dismissAll();
    }

    /**
     * @param platform 平台名称
     * @Description:授权取消的回调
     */
    @Override
    public final void b(SHARE_MEDIA platform) {
        // Cancel shows its own toast and dismisses the loading dialog.
        Toast.makeText(activity, "微博登录取消", Toast.LENGTH_SHORT).show();
        DialogUtil.dismissAll();
    }
}
