/*
 * Handles dish results on the given Looper: only messages with what equal to 256 are read, with
 * obj cast to DishListData. A non-empty list is passed to dishAdapter.addDishes; an empty one sets
 * the fragment to LOADED and calls j() on mDishResults.
 */
package com.solvitro.groupon.core.publish;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.response.DishListData;

final class DishResultsHandler extends Handler {
    final PublishSelectDishFragment fragment;

    DishResultsHandler(PublishSelectDishFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 256) {
            return;
        }
        DishListData dishListData = (DishListData) msg.obj;
        if (dishListData.dishes.size() != 0) {
            this.fragment.dishAdapter.addDishes(dishListData);
            // Returning here means LOADED is only set by this handler for an empty list.
            return;
        }
        this.fragment.showState(BaseFragment.FragmentState.LOADED);
        this.fragment.mDishResults.j();
    }
}
