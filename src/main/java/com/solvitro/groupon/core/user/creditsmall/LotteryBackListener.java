/*
 * Back button handler for LotteryFragment that forwards the click to its activity's onBackPressed,
 * so it behaves like the system back key.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.view.View;

final class LotteryBackListener implements View.OnClickListener {

    final LotteryFragment fragment;

    LotteryBackListener(LotteryFragment lotteryfragment) {
        fragment = lotteryfragment;
    }

    @Override
    public final void onClick(View view) { fragment.getActivity().onBackPressed();
    	}
}
