package com.solvitro.groupon.core.user.creditsmall;

import android.view.View;

/**
 * Click handler of the title bar's history button (兑换记录): opens the exchange history dialog.
 */
final class ExchangeRetryListener implements android.view.View.OnClickListener {

    final ExchangeDetailFragment fragment;
    ExchangeRetryListener(ExchangeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showLotteryHistory();
    }
}
