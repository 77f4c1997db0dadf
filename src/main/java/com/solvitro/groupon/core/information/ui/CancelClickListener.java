/*
 * Closes the AnimatedDialog built by UpdateDialog when the prompt's cancel button is tapped,
 * without starting any download.
 */
package com.solvitro.groupon.core.information.ui;

import android.view.View;

import com.solvitro.groupon.ui.AnimatedDialog;

final class CancelClickListener implements View.OnClickListener {
    CancelClickListener(UpdateDialog updateDialog, AnimatedDialog dialog) {
        owner = updateDialog;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    final UpdateDialog owner;
    final AnimatedDialog dialog;
}
