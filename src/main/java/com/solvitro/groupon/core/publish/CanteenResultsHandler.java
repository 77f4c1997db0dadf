/*
 * Receives merchant search results on the given Looper and feeds them to the canteen adapter. Only
 * messages with what equal to 256 are read, and their obj must be a MerchantSearchData. A
 * non-empty page goes to addItems; an empty page calls j() on mCateenResults and refreshes the
 * adapter.
 */
package com.solvitro.groupon.core.publish;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.response.MerchantSearchData;

final class CanteenResultsHandler extends Handler {
    final PublishSelectCanteenFragment fragment;

    CanteenResultsHandler(PublishSelectCanteenFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 256) {
            return;
        }
        // A message with what 256 but another obj type throws ClassCastException here; a null obj
        // fails when merchants is read.
        MerchantSearchData MerchantSearchData = (MerchantSearchData) msg.obj;
        if (!fragment.searching) {
            if (MerchantSearchData.merchants.size() != 0) {
                fragment.canteenAdapter.addItems(MerchantSearchData);
            } else {
                fragment.mCateenResults.j();
                fragment.canteenAdapter.notifyDataSetChanged();
            }
        } else if (MerchantSearchData.merchants.size() != 0) {
            fragment.canteenAdapter.addItems(MerchantSearchData);
        } else {
            fragment.mCateenResults.j();
            fragment.canteenAdapter.notifyDataSetChanged();
        }
        // Checked after the update, so when the adapter holds no data at all the fragment is
        // switched to LOADED with an empty list.
        if (fragment.canteenAdapter.getDataCount() == 0) {
            fragment.showState(BaseFragment.FragmentState.LOADED);
        }
    }
}
