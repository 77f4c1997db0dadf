/*
 * Shows a UserDetailFragment in the base container as the screen's only content.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.core.user.UserDetailFragment;

/**
 * 个人主页
 */
public class UserDetailActivity extends BaseActivity {


    /**
     * Starts this activity from any context. Because the method is private, only code inside this
     * class can call it.
     */
    private static void start(Context context)
    {
        context.startActivity(new Intent(context, UserDetailActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on first creation, because the system restores it after a
        // recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, new UserDetailFragment()).commit();
        }
    }

}
