package com.solvitro.groupon.core.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/********************************************************
 *
 * @Description: 设置Activity
 *
 */

public class SettingActivity extends BaseActivity {

    /**
     * Holds the fragment added in onCreate. A new one is created only when there is no saved state.
     */
    private SettingFragment settingFragment = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            settingFragment = new SettingFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, settingFragment).commit();
        }
    }
}
