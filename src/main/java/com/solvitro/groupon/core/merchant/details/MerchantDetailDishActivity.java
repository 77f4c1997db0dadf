/*
 * Hosts a dish fragment in the base container, passing it the intent's "merId" extra as its
 * "merId" argument.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.common.bean.response.GoodsListData;

public class MerchantDetailDishActivity extends BaseActivity {
    private static void launch(Context context , GoodsListData item) {
        Intent intent = new Intent(context, MerchantDetailDishActivity.class);
        intent.putExtra("goods", item);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        final FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        MerchantDetailDishFragment f = new MerchantDetailDishFragment();
        Bundle args = new Bundle();
        // getStringExtra gives null when the extra is absent, and the fragment's argument is then
        // null as well.
        args.putString("merId", getIntent().getStringExtra("merId"));
        f.setArguments(args);
        tx.add(R.id.base_container, f).commit();

    }
}
