/*
 * Hosts MerchantDetailCommentsFragment in the base container and offers a launch helper that
 * passes a merchant id under the "mid" extra.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class MerchantDetailCommentsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its fragment back from the fragment manager, so adding one
        // again would duplicate it.
        if (savedInstanceState != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.base_container, new MerchantDetailCommentsFragment()).commit();
    }

    private static void launch(Context context, String mer_id) {
        Intent intent = new Intent(context, MerchantDetailCommentsActivity.class);
        intent.putExtra("mid", mer_id);
        context.startActivity(intent);
    }
}
