/*
 * Hosts a LotteryFragment in base_container. The fragment is added only when savedInstanceState is
 * null, because on recreation the fragment manager restores the earlier one and adding again would
 * stack a duplicate.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.core.ResponseListener;

public class LotteryActivity extends BaseActivity implements ResponseListener {

    public LotteryActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, new LotteryFragment()).commitAllowingStateLoss();
        }
    }
}
