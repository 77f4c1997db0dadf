/*
 * Click handler that closes the activity hosting the given settings fragment when the back control
 * is tapped.
 */
package com.solvitro.groupon.core.user.setting;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    BackClickListener(SettingFragment settingFragment) {
        fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().finish();
    }

}
