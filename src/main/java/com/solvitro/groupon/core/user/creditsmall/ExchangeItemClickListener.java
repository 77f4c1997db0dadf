/*
 * Opens ExchangeDetailActivity for one goods row on click. It builds the intent from the list
 * fragment's activity and passes the goods id as an extra.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.core.user.creditsmall.model.ExchangeGoods;

/**
 * 打开兑换详情的监听器
 */
final class ExchangeItemClickListener implements View.OnClickListener {
    final CreditsMallFragment.ExchangeListAdapter adapter;
    final ExchangeGoods exchangeItem;

    ExchangeItemClickListener(final CreditsMallFragment.ExchangeListAdapter adapter, final ExchangeGoods exchangeItem) {
        this.adapter = adapter;
        this.exchangeItem = exchangeItem;
    }

    @Override
    public final void onClick(final View arg0) {
        final Intent intent = new Intent(adapter.fragment.getActivity(),
            ExchangeDetailActivity.class);
        // The goods id travels under the key "exchange_id", so the detail screen must read that
        // same key.
        intent.putExtra("exchange_id", exchangeItem.goodsId);
        adapter.fragment.startActivity(intent);
    }
}
