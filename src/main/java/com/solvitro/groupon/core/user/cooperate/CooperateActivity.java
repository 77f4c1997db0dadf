/*
 * Activity that hosts a single CooperateFragmment in the base container, which shows the
 * cooperation info page.
 */
package com.solvitro.groupon.core.user.cooperate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/**
 * 合作说明
 */
public class CooperateActivity extends BaseActivity {

    public CooperateActivity() {
    }

    private static void start(Context context) {
        context.startActivity(new Intent(context, CooperateActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.base_container, new CooperateFragmment()).commit();
        }
    }
}
