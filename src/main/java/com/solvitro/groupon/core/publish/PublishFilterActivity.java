/*
 * Hosts a PublishFilterFragment in base_container and gives it the intent's "extra" bundle as
 * arguments. The fragment is added only on first creation, because after a restore the fragment
 * manager brings back the earlier one.
 */
package com.solvitro.groupon.core.publish;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class PublishFilterActivity extends BaseActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublishFilterFragment fragment = new PublishFilterFragment();
        fragment.setArguments(getIntent().getBundleExtra("extra"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, fragment).commit();
        }
    }
}
