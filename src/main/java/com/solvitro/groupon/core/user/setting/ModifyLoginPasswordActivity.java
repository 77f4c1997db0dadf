/*
 * Hosts the change-login-password screen: start() launches this activity from any Context, and
 * onCreate places a new ModifyLoginPasswordFragment in base_container.
 */
package com.solvitro.groupon.core.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/********************************************************
 *
 * @Description ：修改登录密码Activity
 *
 */

public class ModifyLoginPasswordActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyLoginPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh launch, because after recreation the fragment
        // manager restores the earlier one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, new ModifyLoginPasswordFragment()).commit();
        }
    }
}
