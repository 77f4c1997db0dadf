/*
 * Hosts one ChangeBindPhoneFragment in the base container, adding it on a first creation and
 * otherwise looking up the fragment the manager restored there, so the fragment field is set in
 * both cases.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/**
 * 更换绑定手机界面
 */
public class ChangeBindPhoneActivity extends BaseActivity {

    public static final String PHONE_NUMBER_EXTRA = "phone_number" ;
    private ChangeBindPhoneFragment fragment ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new ChangeBindPhoneFragment() ;
            getSupportFragmentManager().beginTransaction().add(R.id.base_container , fragment).commit() ;
        } else {
            fragment = (ChangeBindPhoneFragment) getSupportFragmentManager().findFragmentById(R.id.base_container) ;
        }
    }
}
