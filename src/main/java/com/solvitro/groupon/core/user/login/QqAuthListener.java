/*
 * Receives QQ authorization results from the Umeng social SDK and turns a successful one into an
 * app login. On success with a usable access token it shows a loading dialog and hands openid and
 * token to LoginManager together with loginCallback. Failure, a missing token and cancel all
 * dismiss open dialogs instead. The start callback does nothing.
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

final class QqAuthListener implements SocializeListeners.UMAuthListener {
    final SocialLoginManager loginHelper;
    final ResponseListener loginCallback;
    final Activity activity;
    QqAuthListener(SocialLoginManager loginManager, Activity activity, ResponseListener loginCallback) {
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

    }

    /**
     * @param platform 平台名称
     * @Description: 授权失败的回调
     */
    @Override
    public final void a(SocializeException e, SHARE_MEDIA platform) {
        // The toast joins the exception message with the value of the SDK exception's a().
        Toast.makeText(activity, "授权错误" + e.getMessage() + e.a(), Toast.LENGTH_SHORT).show();
        DialogUtil.dismissAll();
    }

    /**
     * @param value    用户资料返回
     * @param platform 平台名称
     * @Description: 授权成功的回调
     */
    @Override
    public final void a(Bundle value, SHARE_MEDIA platform) {
        String access_token = value.getString("access_token");
        String openid = value.getString("openid");
        // A token counts as usable only when it is non-null and longer than one character; openid
        // is passed on without a check.
        if(access_token != null && access_token.length() > 1) {
            DialogUtil.showMaterialLoading(activity, "正在登录！");
            // QQ uses loginWithThirdPartyType1; the Weibo and Weixin listeners use Type2 and
            // Type3.
            LoginManager.getInstance().loginWithThirdPartyType1(loginCallback, openid, access_token);
        } else {
            Toast.makeText(activity, "QQ登录失败", Toast.LENGTH_SHORT).show();
            DialogUtil.dismissAll();
        }
    }

    /**
     * @param platform 平台名称
     * @Description: 授权取消的回调
     */
    @Override
    public final void b(SHARE_MEDIA platform) {
        // Cancel closes the dialogs without a toast, unlike the failure paths.
        DialogUtil.dismissAll();
    }
}
