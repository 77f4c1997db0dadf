/*
 * Hosts ShootFragment and, on first creation only, copies the launching intent's merchant, type
 * and topic extras into the fragment's arguments.
 */
package com.solvitro.groupon.core.publish.Video;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/**
 * 这里走相机录制视频流程
 */
public class ShootVideoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("merchantId", getIntent().getStringExtra("merchantId"));
            bundle.putString("merchantName", getIntent().getStringExtra("merchantName"));
            bundle.putSerializable("type", getIntent().getSerializableExtra("type"));
            // topicId is stored as a Serializable; a String extra is still returned by the
            // fragment's getString call.
            bundle.putSerializable("topicId", getIntent().getSerializableExtra("topicId"));
            ShootFragment fragment = new ShootFragment();
            fragment.setArguments(bundle);


            getSupportFragmentManager().beginTransaction().add(R.id.base_container,fragment).commit();
        }
    }

}
