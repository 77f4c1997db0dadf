/*
 * Long-press handler that takes no action and returns false, reporting the long press as not
 * consumed.
 */
package com.solvitro.groupon.core.user.setting;

import android.view.View;

final class SettingLongClickListener implements View.OnLongClickListener {

    final SettingFragment fragment;

    SettingLongClickListener(SettingFragment settingFragment) {
        fragment = settingFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
