/*
 * Shows the name-editing fragment inside the base container. INTENT_ARG_NAME is the extra key that
 * carries the current name in and the saved name back out.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.os.Bundle;
import android.view.View;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class ChangeNameActivity extends BaseActivity {

    public static final String INTENT_ARG_NAME = "intent_arg_name";
    public View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation, the fragment manager restores the existing fragment, so adding
        // another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, new ChangeNameFragmment()).commit();
        }
    }
}
