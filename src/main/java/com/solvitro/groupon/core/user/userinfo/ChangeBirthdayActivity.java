/*
 * Hosts a ChangeBirthdayFragmment in the base container, on a first creation only;
 * BIRTHDAY_INFO_EXTRA is the key for the birthday passed in and the one handed back.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/**
 * 修改生日界面
 */
public class ChangeBirthdayActivity extends BaseActivity {

    public static String BIRTHDAY_INFO_EXTRA = "birthday_info";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, new ChangeBirthdayFragmment()).commit();
        }
    }
}
