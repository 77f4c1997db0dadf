/*
 * Hosts the password-reset screen: launch starts it from any Context, and onCreate puts a
 * ForgetPasswordFragment into base_container.
 */
package com.solvitro.groupon.core.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class ForgetPasswordActivity extends BaseActivity {
	
	public static void launch(Context context){
		Intent intent = new Intent(context, ForgetPasswordActivity.class);
		context.startActivity(intent);
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is added only on a fresh start. After recreation the fragment manager
		// restores the existing fragment, and adding again would stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.base_container, new ForgetPasswordFragment()).commit();
		}
	}
}
