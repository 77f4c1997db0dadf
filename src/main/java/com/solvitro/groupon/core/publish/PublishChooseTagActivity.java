package com.solvitro.groupon.core.publish;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/**
 * Hosts PublishChooseTagFragment. The "topicTitle" extra is handed on as an argument; the chosen
 * tags go back to the caller as this activity's result.
 */
public class PublishChooseTagActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PublishChooseTagFragment fragment = new PublishChooseTagFragment();
            Bundle bundle = new Bundle();
            // A missing extra is passed on as null under the same key.
            bundle.putString("topicTitle", getIntent().getStringExtra("topicTitle"));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, fragment).commit();
        }
    }
}
