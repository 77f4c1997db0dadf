/*
 * Hosts the login screen in a LoginFragment. launch also stores, in a static field, a callback
 * from the caller; LoginFragment hands this callback on to phone login and cancels it after a
 * successful login.
 */
package com.solvitro.groupon.core.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class LoginActivity extends BaseActivity {
	
	/**
	 * Because the field is static, it outlives the activity instance. Every call to launch
	 * replaces it, including with null.
	 */
	protected static CountdownHandle loginCallback;
	/**
	 * 用于不同页面唤起登陆,登陆成功后开始执行的操作的回调接口.
	 */
	public static void launch(Context context, CountdownHandle loginSuccessedCallback){
		LoginActivity.loginCallback = loginSuccessedCallback;
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.base_container,	new LoginFragment()).commit();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**使用SSO授权必须添加如下代码 */  
		shareService.prepareSso();
		com.umeng.socialize.sso.x ssoHandler = com.umeng.socialize.bean.m.a(requestCode) ;
		// ssoHandler.a receives the result only when the lookup for requestCode returns non-null.
		if(ssoHandler != null){
		   ssoHandler.a(requestCode, resultCode, data);
		}
	}

}
