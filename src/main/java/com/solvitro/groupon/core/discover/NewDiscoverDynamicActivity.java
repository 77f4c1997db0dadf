/*
 * Hosts a NewDiscoverDynamicFragment: start packs a dynamic id, a title and a publish flag into
 * the intent, and onCreate copies the same three values under the same keys into the fragment's
 * arguments before adding it to base_container.
 */
package com.solvitro.groupon.core.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class NewDiscoverDynamicActivity extends BaseActivity {

    public static void start(Context context, String dynamicId, String title, boolean isPublish) {
        Intent starter = new Intent(context, NewDiscoverDynamicActivity.class);
        starter.putExtra("dynamicId", dynamicId);
        starter.putExtra("title", title);
        starter.putExtra("isPublish", isPublish);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String dynamicId = getIntent().getStringExtra("dynamicId");
        String title = getIntent().getStringExtra("title");
        // Defaults to false when the starter left out the flag.
        boolean isPublish = getIntent().getBooleanExtra("isPublish", false);

        Bundle bundle = new Bundle();
        bundle.putString("dynamicId", dynamicId);
        bundle.putString("title", title);
        bundle.putBoolean("isPublish", isPublish);
        NewDiscoverDynamicFragment discoverDynamicFragment = new NewDiscoverDynamicFragment();
        discoverDynamicFragment.setArguments(bundle);
        // On recreation the fragment manager restores the earlier fragment, so adding only when
        // savedInstanceState is null avoids a second copy; the new fragment is still built but
        // left unused then.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.base_container, discoverDynamicFragment).commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
