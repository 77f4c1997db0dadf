/*
 * Dialog button handler that starts a forced update check for the fragment's activity and then
 * closes the dialog.
 */
package com.solvitro.groupon.core.user.setting;

import android.view.View;

import com.solvitro.groupon.common.api.UpdateChecker;
import com.solvitro.groupon.ui.AnimatedDialog;

final class ConfirmClearListener implements View.OnClickListener {

    final SettingFragment fragment;
    final AnimatedDialog dialog;

    ConfirmClearListener(SettingFragment settingFragment, AnimatedDialog dialog) {
        fragment = settingFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // getActivity() returns null once the fragment is detached, and the checker would then
        // receive that null.
        new UpdateChecker(fragment.getActivity()).checkUpdateWithForce();
        dialog.dismiss();
    }
}
