/*
 * Hosts RegisterFragment; launch starts it for a result with request code 7, one of the two codes
 * PhoneLoginFragment.onActivityResult acts on.
 */
package com.solvitro.groupon.core.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class RegisterActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// The add is skipped on restore.
		if (paramBundle == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.base_container, new RegisterFragment()).commit();
		}
	}

	public static void launch(Activity paramActivity) {
		paramActivity.startActivityForResult(new Intent(paramActivity, RegisterActivity.class), 7);
	}
}
