package com.solvitro.groupon.core.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/**
 * Hosts PublishFragment, the compose screen for pictures, a video or a food note. The launch
 * extras become the fragment's arguments; the "path" of a picked or shot video is kept in
 * videoPath, which the fragment reads from here.
 */
public class PublishActivity extends BaseActivity {

    public String videoPath;

    /** Opens the compose screen with no merchant, topic or media given. */
    public static void start(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, PublishActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra("path");
        if (savedInstanceState == null) {
            PublishFragment fragment = new PublishFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras != null ? extras : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, fragment).commit();
        }
    }
}
