/*
 * Hosts one BindPhoneFragment in the base container and adds it only on a first creation; after a
 * recreation the fragment manager restores the earlier fragment, and the fragment field is then
 * left unassigned.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/**
 * 绑定手机界面
 */
public class BindPhoneActivity extends BaseActivity {

    public static final String PHONE_NUMBER_EXTRA = "phone_number" ;
    private BindPhoneFragment fragment ;
    private boolean loaded = false ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new BindPhoneFragment() ;
            getSupportFragmentManager().beginTransaction().add(R.id.base_container , fragment).commit() ;
        }
    }
}
