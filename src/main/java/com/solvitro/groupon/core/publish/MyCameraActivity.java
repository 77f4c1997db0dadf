/*
 * Shows the camera fragment in the base container on first creation and passes the intent's
 * topicTitle string on as the fragment's topicTitle argument.
 */
package com.solvitro.groupon.core.publish;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/**
 * Hosts {@link MyCameraFragment}, handing on the topic title from the intent.
 */
public class MyCameraActivity extends BaseActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the fragment manager brings the fragment back by itself, so adding only
        // without saved state avoids a second copy.
        if (savedInstanceState == null) {
            MyCameraFragment myCameraFragment = new MyCameraFragment();
            Bundle bundle = new Bundle();
            bundle.putString("topicTitle", getIntent().getStringExtra("topicTitle"));
            myCameraFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, myCameraFragment).commit();
        }
    }
}
