/*
 * Opens a single-topic screen. start puts topicId in the intent, and onCreate reads it into a
 * public field and, on first creation only, adds NewDiscoverTopicFragment with the same id in its
 * arguments.
 */
package com.solvitro.groupon.core.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class NewDiscoverTopicActivity extends BaseActivity {

    public String topicId;

    public static void start(Context context, String topicId) {
        Intent intent = new Intent(context, NewDiscoverTopicActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the early return so topicId is set again after recreation, when the restored
        // fragment is reused instead of a new one.
        topicId = getIntent().getStringExtra("topicId");
        if (savedInstanceState != null) return;
        Bundle extra = new Bundle();
        extra.putString("topicId", topicId);
        NewDiscoverTopicFragment topicFragment = new NewDiscoverTopicFragment();
        topicFragment.setArguments(extra);
        getSupportFragmentManager().beginTransaction().add(R.id.base_container, topicFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
