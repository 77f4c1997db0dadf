/*
 * Activity that hosts ExchangeDetailFragment for the exchange detail page; EXTRA_EXCHANGE_ID names
 * the intent extra for the exchange.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.core.ResponseListener;

/**
 * 兑换详情页面
 */
public class ExchangeDetailActivity extends BaseActivity implements ResponseListener {

    public static final String EXTRA_EXCHANGE_ID = "exchange_id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation, because after recreation the fragment manager restores the
        // fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.base_container, new ExchangeDetailFragment())
                    .commitAllowingStateLoss();
        }
    }

}
