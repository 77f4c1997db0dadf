/*
 * Routes the exchange page's back button through the host activity's onBackPressed, so the usual
 * back handling runs instead of a direct finish.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.view.View;

/**
 * 从兑换页面返回的监听器
 */
final class ExchangeBackClickListener implements View.OnClickListener {
    final ExchangeDetailFragment fragment;

    ExchangeBackClickListener(final ExchangeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View arg0) {
        fragment.getActivity().onBackPressed();
    }
}
