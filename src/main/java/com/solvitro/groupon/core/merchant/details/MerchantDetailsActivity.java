/*
 * Opens the merchant detail screen. launch puts the merchant key into the intent, and onCreate
 * keeps it in the public merchantItem field and adds a MerchantDetailFragment to the base
 * container with the same key in its arguments.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class MerchantDetailsActivity extends BaseActivity {

    public static final String EXTRA_MERCHANT_ITEM = "key_merchant_item";
    /**
     * MerchantDetailFragment reads this field directly through a cast of its activity. It is null
     * until onCreate has run.
     */
    public String merchantItem = null ;

    public static void launch(Context context, String merchantItem) {
        Intent intent = new Intent(context, MerchantDetailsActivity.class);
        intent.putExtra(EXTRA_MERCHANT_ITEM, merchantItem);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.merchantItem = getIntent().getStringExtra(EXTRA_MERCHANT_ITEM);

        MerchantDetailFragment f = new MerchantDetailFragment();
        Bundle extras = new Bundle();
        extras.putString(EXTRA_MERCHANT_ITEM, merchantItem);
        f.setArguments(extras);
        getSupportFragmentManager().beginTransaction().add(R.id.base_container, f).commit();
    }
}
