/*
 * Click handler for a prompt button whose fixed position decides the action. The fragment's
 * actionExchange slot asks PointsApi to exchange the current goods, and the actionShare slot opens
 * the publish screen and finishes the host activity.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.view.View;

import com.solvitro.groupon.core.publish.PublishActivity;
import com.solvitro.groupon.core.user.PointsApi;
import com.solvitro.groupon.ui.AnimatedDialog;

final class ExchangeActionListener implements View.OnClickListener {

    final AnimatedDialog prompt;
    final int position;
    final ExchangeDetailFragment fragment;
    ExchangeActionListener(ExchangeDetailFragment fragment, int i, AnimatedDialog animateddialog) {
        this.fragment = fragment;
        position = i;
        prompt = animateddialog;
    }

    @Override
    public final void onClick(View view) {
        if(position == fragment.actionExchange) {
            PointsApi pointsApi = PointsApi.getInstance();
            fragment.getActivity();
            pointsApi.exchangeGoods(fragment, fragment.exchangeId, "1");
        } else
        if(position == fragment.actionShare) {
            PublishActivity.start(fragment.getActivity());
            fragment.getActivity().finish();
        }
        // Runs after either branch and also when the position matches neither, so the prompt
        // closes on every click.
        prompt.dismiss();
    }
}
