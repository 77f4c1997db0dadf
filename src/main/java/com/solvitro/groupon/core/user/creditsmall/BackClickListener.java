/*
 * Sends a click through the host activity's onBackPressed, so normal back handling such as popping
 * the back stack applies instead of a plain finish.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final CreditsMallFragment fragment;

    BackClickListener(final CreditsMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View arg0) {
        fragment.getActivity().onBackPressed();
    }
}
