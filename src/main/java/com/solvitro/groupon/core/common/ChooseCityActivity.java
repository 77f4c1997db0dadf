/*
 * Hosts the city picker. start launches this activity, and onCreate places a ChooseCityFragment in
 * the base container.
 */
package com.solvitro.groupon.core.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class ChooseCityActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseCityActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing fragment and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, new ChooseCityFragment()).commit();
        }
    }
}
