/*
 * Click handler that calls toggle() on the SwitchView it was built with, whichever view was
 * clicked.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class SwitchViewClickListener implements View.OnClickListener {
    private final SwitchView switchView;

    SwitchViewClickListener(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        this.switchView.toggle();
    }
}
