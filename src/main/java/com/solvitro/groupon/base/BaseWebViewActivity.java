/*
 * Hosts one BaseWebViewFragment in the base layout's container.
 */
package com.solvitro.groupon.base;

import android.os.Bundle;

import com.solvitro.customer.R;

public class BaseWebViewActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "intent_title";
    public static final String EXTRA_URL = "intent_url";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, new BaseWebViewFragment()).commit();
        }
    }
}
