/*
 * Button handler that closes the AnimatedDialog prompt it was built with; the fragment is held but
 * not touched on click.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.view.View;

import com.solvitro.groupon.ui.AnimatedDialog;

final class PromptDismissListener implements View.OnClickListener {

    final AnimatedDialog prompt;
    final ExchangeDetailFragment fragment;
    PromptDismissListener(ExchangeDetailFragment fragment, AnimatedDialog animateddialog) {
        this.fragment = fragment;
        prompt = animateddialog;
    }

    @Override
    public final void onClick(View view) {
        prompt.dismiss();
    }
}
