/*
 * Handles the Weixin user-data reply that WeixinAuthListener requests after authorization. A 200
 * status with a map supplies the unionid, which goes to LoginManager with the openid and access
 * token saved from authorization. Any other outcome shows a failure toast and dismisses dialogs.
 */
package com.solvitro.groupon.core.user.login;

import android.widget.Toast;

import com.solvitro.groupon.common.util.DialogUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

final class WeixinUserInfoListener implements SocializeListeners.UMDataListener {
    final WeixinAuthListener parent;
    final String accessToken;
    final String openId;

    WeixinUserInfoListener(WeixinAuthListener authListener, String accessToken, String openId) {
        this.parent = authListener;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    /**
     * @Description: 获取平台数据开始的回调
     */
    @Override
    public final void a() {
        Toast.makeText(parent.activity, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
        // Sets loggingIn again for the data fetch; it is cleared at the end of the reply callback.
        parent.loginHelper.loggingIn = true;
    }

    /**
     * @param status 状态码
     * @Description: 获取平台数据成功的回调
     */
    @Override
    public final void a(int status, Map<String, Object> map) {
        // Only status 200 with a map proceeds; anything else reports failure and clears loggingIn below.
        if (status == 200 && map != null) {
            StringBuilder sb = new StringBuilder();
            for(String o : map.keySet()) {
                sb.append(o + "=" + map.get(o).toString() + "\r\n");
            }
            // The cast expects the "unionid" value to be a String or absent; when absent, null is
            // passed to the login.
            parent.unionId = (String) map.get("unionid");
            // Same token rule as QQ: non-null and longer than one character, so a token of "a"
            // counts as a failure.
            if(accessToken != null && accessToken.length() > 1) {
                LoginManager.getInstance().loginWithThirdPartyType3(parent.loginCallback, openId, accessToken, parent.unionId);
            } else {
                Toast.makeText(parent.activity, "微信登录失败", Toast.LENGTH_SHORT).show();
                DialogUtil.dismissAll();
            }
        } else {
            Toast.makeText(parent.activity, "微信登录失败", Toast.LENGTH_SHORT).show();
            DialogUtil.dismissAll();
        }
        // loggingIn is cleared on every path, right after the login call returns.
        parent.loginHelper.loggingIn = false;
    }
}
