/*
 * Tapping a shop row registers the shop adapter on the EventBus for "publish_eventsource" with
 * 1847, then opens the adapter's picture dialog for this holder and position. Every tap registers
 * again before the dialog opens.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import com.solvitro.groupon.common.event.EventBus;

final class ShopItemClickListener implements View.OnClickListener {
    final MerchantsShopAdpater adapter;
    final MerchantsShopAdpater.MerChantsShopHolder holder;
    final int position;

    ShopItemClickListener(MerchantsShopAdpater merchantsShopAdpater, MerchantsShopAdpater.MerChantsShopHolder merChantsShopHolder, int i) {
        this.adapter = merchantsShopAdpater;
        this.holder = merChantsShopHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getInstance().addListener(this.adapter, "publish_eventsource", 1847);
        this.adapter.showPictureDialog(this.holder, this.position);
    }
}
