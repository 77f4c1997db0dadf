/*
 * Activity that hosts the credits mall fragment and keeps a reference to it; start opens it from
 * any Context.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/**
 * 积分商城
 */
public class CreditsMallActivity extends BaseActivity {

    private CreditsMallFragment creditsMallFragment = null;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreditsMallActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation a new fragment is added. After recreation the fragment manager has
        // already restored it, so it is looked up by container id instead, which avoids a
        // duplicate.
        if (savedInstanceState == null) {
            creditsMallFragment = new CreditsMallFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.base_container, creditsMallFragment)
                    .commit();
        } else {
            creditsMallFragment = (CreditsMallFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.base_container);
        }
    }

}
