/*
 * Shows one user's album: start() puts the user id and name into the intent extras, and onCreate
 * hosts a DynamicFragment in a shared container layout, passing it those extras plus the id under
 * "uid". onDestroy releases the ShareApi singleton.
 */
package com.solvitro.groupon.core.user.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.discover.ShareApi;

public class AlbumActivity extends AppCompatActivity {
    public static final String EXTRA_USER_ID = "album_user_id";
    public static final String EXTRA_USER_NAME = "album_user_name";

    public static void start(Context context, String str, String str2) {
        Intent intent = new Intent(context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        new StringBuilder("aId:").append(str).append(",name:").append(str2);
        bundle.putString(EXTRA_USER_ID, str);
        bundle.putString(EXTRA_USER_NAME, str2);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_common_base);
        // On recreation the fragment manager restores the earlier DynamicFragment, so adding
        // another here would stack two in the container.
        if (bundle != null) {
            return;
        }
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle extras = getIntent().getExtras();
        // The fragment thus sees the same id under both album_user_id and uid.
        extras.putString("uid", getIntent().getStringExtra(EXTRA_USER_ID));
        dynamicFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().add(R.id.aty_common_container, dynamicFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareApi.getInstance();
        ShareApi.releaseInstance();
    }
}
