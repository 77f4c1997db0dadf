package com.solvitro.groupon.core.user.creditsmall;

import android.view.View;

/**
 * Retry click handler; it has no state of its own beyond the fragment it calls back into.
 */
final class ExchangeRetryListener implements android.view.View.OnClickListener {

    final ExchangeDetailFragment fragment;
    ExchangeRetryListener(ExchangeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadGoodsDetail();
    }
}
