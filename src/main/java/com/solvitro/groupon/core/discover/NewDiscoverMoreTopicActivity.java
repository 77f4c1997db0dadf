/*
 * Hosts the more-topics list fragment in base_container; start opens this screen from any context.
 */
package com.solvitro.groupon.core.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class NewDiscoverMoreTopicActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NewDiscoverMoreTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the earlier fragment, so adding one again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, new NewDiscoverMoreTopicFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
