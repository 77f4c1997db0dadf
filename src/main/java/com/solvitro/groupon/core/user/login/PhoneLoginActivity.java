/*
 * Hosts PhoneLoginFragment and carries a static CountdownHandle from launch to that fragment,
 * which cancels it after a successful login. Activity results pass first through
 * SocialHelper.onAuthResult and then to a lookup by request code.
 */
package com.solvitro.groupon.core.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class PhoneLoginActivity extends BaseActivity {
	/**
	 * Static, so it outlives activity instances, and each later launch overwrites it.
	 */
	protected static CountdownHandle loginCallback;

	public static void launch(Context paramContext, CountdownHandle loginCallback) {
		PhoneLoginActivity.loginCallback = loginCallback;
		paramContext.startActivity(new Intent(paramContext, PhoneLoginActivity.class));
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// With saved state the fragment manager restores the fragment itself, so adding it again
		// would leave two copies.
		if (paramBundle == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.base_container, new PhoneLoginFragment()).commit();
		}
	}

	@Override
	public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
		SocialHelper.onAuthResult();
		com.umeng.socialize.sso.x snsPostListener = com.umeng.socialize.bean.m.a(paramInt1);
		if (snsPostListener != null) {
			snsPostListener.a(paramInt1, paramInt2, paramIntent);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
