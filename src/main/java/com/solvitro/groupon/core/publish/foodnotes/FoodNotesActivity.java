/*
 * Hosts FoodNotesFragment in the base container and sends back presses to it. A fresh launch
 * builds the fragment's arguments from the intent's merchant, type and topic extras. After the
 * activity is recreated, it looks up the fragment the system restored instead.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class FoodNotesActivity extends BaseActivity {

    private FoodNotesFragment fragment;

    /** Opens the food-note editor again from the compose screen with the note's cover, title, topic and content. */
    public static void start(Activity activity, String coverImage, String title, String topicId, String json) {
        Intent intent = new Intent(activity, FoodNotesActivity.class);
        intent.putExtra("coverImage", coverImage);
        intent.putExtra("title", title);
        intent.putExtra("topicId", topicId);
        intent.putExtra("json", json);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Returning here keeps a second fragment from being added on top of the one the
            // fragment manager already restored.
            fragment = (FoodNotesFragment) getSupportFragmentManager().findFragmentById(R.id.base_container);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", getIntent().getStringExtra("merchantId"));
        bundle.putString("merchantName", getIntent().getStringExtra("merchantName"));
        bundle.putSerializable("type", getIntent().getSerializableExtra("type"));
        bundle.putString("topicId", getIntent().getStringExtra("topicId"));
        fragment = new FoodNotesFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.base_container, fragment)
                .commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to the fragment's own back handling; super.onKeyDown is never called,
        // and the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.back();
        }
        return false;
    }
}
