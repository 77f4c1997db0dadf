/*
 * Switch handler for image loading: it sets the global ImageLoader flag at once, persists the
 * choice in shared preferences, and broadcasts a settings change when loading is switched off.
 */
package com.solvitro.groupon.core.user.setting;

import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.ui.SwitchView;

final class DelayLoadSwitchListener implements SwitchView.SwitchListener {

    final SettingFragment fragment;

    DelayLoadSwitchListener(SettingFragment settingFragment) {
        fragment = settingFragment;
    }

    @Override
    public final void onSwitch(boolean on) {
        ImageLoader.allowLoadImage = on;
        fragment.getActivity().getApplicationContext()
                .getSharedPreferences("share_prefer_image_config", 0).edit()
                .putBoolean("share_prefer_delay_load_image_key", on)

                .apply();
        // Only switching off is announced, as event code 1 with no payload.
        if (!on) {
            EventBus.getInstance().dispatchEvent(new EventData("setting_change_eventsource", 1, null));
        }
    }
}
