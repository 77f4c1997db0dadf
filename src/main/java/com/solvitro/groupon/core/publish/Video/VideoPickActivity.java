/*
 * Hosts VideoPickFragment and, on first creation only, copies the launching intent's merchant,
 * type and topic extras, plus an isShow flag, into the fragment's arguments.
 */
package com.solvitro.groupon.core.publish.Video;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class VideoPickActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Skipped when saved state exists, because the fragment manager restores the original
        // fragment and its arguments.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("merchantId", getIntent().getStringExtra("merchantId"));
            bundle.putString("merchantName", getIntent().getStringExtra("merchantName"));
            bundle.putSerializable("type", getIntent().getSerializableExtra("type"));
            bundle.putString("topicId", getIntent().getStringExtra("topicId"));
            // isShow defaults to true when the launching intent does not set it.
            bundle.putBoolean("isShow", getIntent().getBooleanExtra("isShow", true));
            VideoPickFragment fragment = new VideoPickFragment();
            fragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction().add(R.id.base_container,fragment).commit();
        }
    }
}
