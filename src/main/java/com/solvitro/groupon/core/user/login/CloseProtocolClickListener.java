/*
 * Closes the screen on click by calling finish on the activity that currently hosts the given
 * ProtocolFragmment.
 */
package com.solvitro.groupon.core.user.login;

import android.view.View;

final class CloseProtocolClickListener implements View.OnClickListener {
    final ProtocolFragmment fragment;

    CloseProtocolClickListener(ProtocolFragmment protocolFragmment) {
        this.fragment = protocolFragmment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
