/*
 * Entry login screen. ButterKnife binds the back, phone-login and Weixin buttons to goBack,
 * toPhoneLogin and weixinLogin. Login replies with ids 4099 to 4101 carry a UserInfo. On success,
 * the fragment replaces the cached user, dispatches a login event, cancels LoginActivity's stored
 * callback and leaves the screen. From onCreateView to onDestroy it also listens on the EventBus
 * and finishes the activity on any event it receives.
 */
package com.solvitro.groupon.core.user.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.db.cache.UserCache;
import com.solvitro.groupon.ui.CenterToast;

import java.util.HashMap;

/**
 * 作用
 *         该类用于登陆
 */
public class LoginFragment extends BaseFragment implements ResponseListener, EventListener {

    /**
     * This is the package that isWeChatInstalled looks up through its launch intent.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_LAUNCHER = "com.tencent.mm.ui.LauncherUI";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_login, container, false);
        ButterKnife.bind(this, view);
        // The source name and id here must match removeListener in onDestroy, or the listener
        // stays registered.
        EventBus.getInstance().addListener(this, "merchant_search", 1844);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().removeListener(this, "merchant_search", 1844);
        ButterKnife.unbind(this);
        getActivity();
        SocialLoginManager.getInstance();
        SocialLoginManager.reset();
    }

    @OnClick(R.id.tv_new_login_back)
    public void goBack() {
        getActivity().finish();
    }

    @OnClick(R.id.tv_to_phone_login)
    public void toPhoneLogin() {
        // Passes on the callback stored by LoginActivity.launch, which is null if launch was given
        // none.
        PhoneLoginActivity.launch(getActivity(), LoginActivity.loginCallback);
        UserActionTracker.getInstance().trackAction("\u624b\u673a\u767b\u9646");
    }

    @OnClick(R.id.rl_new_login_weixin)
    public void weixinLogin() {
        if (isWeChatInstalled()) {
            getActivity();
            SocialLoginManager.getInstance().loginWithWeixin(getActivity(), this);
            UserActionTracker.getInstance().trackAction("\u5fae\u4fe1\u767b\u9646");
        } else {
            Toast.makeText(getContext(), "你还没有安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true for null, empty or all-whitespace text, stopping at the first non-whitespace
     * character. For example, "  " gives true, while " a" returns false at index 1.
     */
    private static boolean isBlank(CharSequence str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;

    }

    /**
     * getLaunchIntentForPackage returns null when the package is absent or has no launcher entry,
     * so either case counts as not installed.
     */
    private boolean isWeChatInstalled() {
        if (isBlank(WECHAT_PACKAGE)) return false;
        final PackageManager packageManager = ZzApp.getInstance().getPackageManager();
        final Intent launchIntent = packageManager.getLaunchIntentForPackage(WECHAT_PACKAGE);
        return launchIntent != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any dialogs still open each time the fragment resumes.
        DialogUtil.dismissAll();
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        switch (response.requestId) {
            // All three ids share one handler. A null reply or a non-zero code skips the block and
            // falls into default, so only the dialogs are dismissed.
            case 4099:
            case 4100:
            case 4101:

                UserInfo loginBean = (UserInfo) response.data;
                DialogUtil.dismissAll();
                if (loginBean != null && loginBean.code == 0) {
                    // 缓存用户信息
                    UserCache.getInstance().deleteAll();
                    UserCache.getInstance().insert(loginBean);
                    handleEvent(loginBean);
                    Intent intent = new Intent();
                    intent.putExtra("uid", loginBean.uid);
                    intent.putExtra("sid", loginBean.sid);
                    intent.putExtra("nickName", loginBean.nick);
                    EventBus.getInstance().dispatchEvent(new EventData("login_eventsource", 1, null));
                    CenterToast.makeCenterToast(getActivity(), "登录成功", Toast.LENGTH_SHORT).show();
                    HashMap<String, String> mapAttrLogin = new HashMap<String, String>();
                    mapAttrLogin.put("uid", loginBean.uid);

                    // The stored callback is cancelled, if there is one, before onBackPressed
                    // leaves the screen.
                    if (LoginActivity.loginCallback != null)
                        LoginActivity.loginCallback.cancel();
                    getActivity().onBackPressed();
                    break;
                }
            default:
                break;

        }
    }

    /**
     * Any event delivered to this listener finishes the host activity; the event's content is not
     * read.
     */
    @Override
    public final void onResponse(EventData data) {
        getActivity().finish();
    }
}
