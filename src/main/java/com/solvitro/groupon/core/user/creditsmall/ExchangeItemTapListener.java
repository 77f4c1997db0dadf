/*
 * Opens ExchangeDetailActivity for the clicked goods row, with the row's goodsId under
 * "exchange_id". It builds the same intent as ExchangeItemClickListener and starts it through the
 * list fragment.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.core.user.creditsmall.model.ExchangeGoods;

final class ExchangeItemTapListener implements View.OnClickListener {
    final CreditsMallFragment.ExchangeListAdapter adapter;
    final ExchangeGoods exchangeItem;

    ExchangeItemTapListener(final CreditsMallFragment.ExchangeListAdapter adapter, final ExchangeGoods exchangeItem) {
        this.adapter = adapter;
        this.exchangeItem = exchangeItem;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(adapter.fragment.getActivity(), ExchangeDetailActivity.class);
        intent.putExtra("exchange_id", exchangeItem.goodsId);
        adapter.fragment.startActivity(intent);
    }
}
