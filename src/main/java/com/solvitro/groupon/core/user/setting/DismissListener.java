/*
 * Click handler that closes the given AnimatedDialog and does nothing else, the same as
 * DismissDialogListener.
 */
package com.solvitro.groupon.core.user.setting;

import android.view.View;

import com.solvitro.groupon.ui.AnimatedDialog;

final class DismissListener implements View.OnClickListener {

    final SettingFragment fragment;
    final AnimatedDialog dialog;

    DismissListener(SettingFragment settingFragment, AnimatedDialog dialog) {
        fragment = settingFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
