/*
 * Hosts PublishSelectCanteenFragment in base_container. It adds the fragment only when there is no
 * saved state, so a recreated activity keeps its restored fragment.
 */
package com.solvitro.groupon.core.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class PublishSelectCanteenActivity extends BaseActivity {
    /**
     * Starting through the fragment rather than its activity sends the result to that fragment's
     * onActivityResult, under request code 0x0102.
     */
    public static void start(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(),
                PublishSelectCanteenActivity.class), 0x0102);
    }

    private static void startForLabelSelect(Context context) {
        Intent x = new Intent(context, PublishSelectCanteenActivity.class);
        x.putExtra("IsForLabelSelect", true);
        context.startActivity(x);
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_container,
                    new PublishSelectCanteenFragment()).commit();
        }
    }
}
