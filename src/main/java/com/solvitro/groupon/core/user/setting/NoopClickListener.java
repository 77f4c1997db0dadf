/*
 * Click handler that does nothing, letting a view accept taps without any effect.
 */
package com.solvitro.groupon.core.user.setting;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    NoopClickListener(SettingFragment settingFragment) {
        fragment = settingFragment;
    }

    @Override
    public final void onClick(View v) {

    }
}
