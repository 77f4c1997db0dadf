/*
 * Keeps one lazily created manager that starts social sign-in for Sina, Weixin and QQ. Each login
 * method first calls initShareService, so shareService exists before use, then hands the activity
 * and callback to a platform-specific auth listener. reset drops the shared instance, so the next
 * getInstance builds a fresh one with all flags false. loggingIn is read by
 * PhoneLoginFragment.onResume.
 */
package com.solvitro.groupon.core.user.login;

import android.app.Activity;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.ResponseListener;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 社交账号的快速登录
 */
public class SocialLoginManager {
	UMSocialService shareService;
	private static SocialLoginManager instance;
	private boolean shareInitialized = false;
	public boolean loggingIn = false;
	boolean shareEnabled = false;

	/**
	 * Double-checked creation: the lock is taken only while instance is still null.
	 */
	public static SocialLoginManager getInstance() {
		if (instance == null) {
			synchronized (SocialLoginManager.class) {
				if (instance == null) {
					instance = new SocialLoginManager();
				}
			}
		}
		return instance;
	}

	/**
	 * The flag is checked again inside the class lock, so two callers racing here build
	 * shareService only once.
	 */
	void initShareService() {
		if (!this.shareInitialized) {
			synchronized (SocialLoginManager.class) {
				if (!this.shareInitialized) {
					shareService = com.umeng.socialize.controller.a_2.a("com.umeng.share");
					shareService.c();
					com.umeng.socialize.bean.m.a(new com.umeng.socialize.sso.i());
					this.shareInitialized = true;
				}
			}
		}
	}

	private void loginWithSina(Activity paramActivity, ResponseListener loginCallback) {
		initShareService();
		this.shareService.a(paramActivity, com.umeng.socialize.bean.h.SINA,
				new WeiboAuthListener(this, paramActivity, loginCallback));
	}

	public final void loginWithWeixin(Activity paramActivity, ResponseListener loginCallback) {
		initShareService();
		// Built from the Weixin app id and secret string resources before authorisation starts.
		new com.umeng.socialize.weixin.a.a_2(paramActivity, paramActivity.getResources().getString(R.string.appid_wx), paramActivity
				.getResources().getString(R.string.appsecret_wx)).m();
		this.shareService.a(paramActivity, com.umeng.socialize.bean.h.WEIXIN,
				new WeixinAuthListener(this, paramActivity, loginCallback));
	}

	private void loginWithQq(Activity paramActivity, ResponseListener loginCallback) {
		initShareService();
		shareService.c();
		com.umeng.socialize.sso.n qqSsoHandler = (com.umeng.socialize.sso.n) com.umeng.socialize.bean.m.a(5658);
		if (qqSsoHandler != null) {
			com.umeng.socialize.sso.n.j();
		}
		this.shareService.a(paramActivity, com.umeng.socialize.bean.h.QQ,
				new QqAuthListener(this, paramActivity, loginCallback));
	}

	public static void reset() {
		if (instance != null) {
			instance = null;
		}
	}
}
