/*
 * Dialog button handler that closes the given AnimatedDialog and takes no other action.
 */
package com.solvitro.groupon.core.user.setting;

import android.view.View;

import com.solvitro.groupon.ui.AnimatedDialog;

final class DismissDialogListener implements View.OnClickListener {

    final SettingFragment fragment;
    final AnimatedDialog dialog;

    DismissDialogListener(SettingFragment settingFragment, AnimatedDialog dialog) {
        fragment = settingFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
