package com.solvitro.groupon.core.publish.foodnotes;

import android.os.Bundle;
import android.view.KeyEvent;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/**
 * Hosts FoodNotesFragment and hands it the launch extras as arguments.
 */
public class FoodNotesActivity extends BaseActivity {

    private FoodNotesFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        // Extras absent from the intent are stored as null values, not left out.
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
        // Back goes to the fragment. Returning false leaves the key event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.back();
        }
        return false;
    }
}
