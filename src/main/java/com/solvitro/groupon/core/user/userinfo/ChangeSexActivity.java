/*
 * Shows the sex-selection fragment in the base container. INTENT_FLAG_IS_GIRL is the boolean extra
 * that carries the selection in and back out.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class ChangeSexActivity extends BaseActivity {

    public static final String INTENT_FLAG_IS_GIRL = "INTENT_FLAG_IS_GIRL";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This guard skips the add after a recreation, which prevents a duplicate fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, new ChangeSexFragmment()).commit();
        }
    }
}
