/*
 * List-selection callback that sets the API base URL to the picked item's text and enables only
 * the matching account entry, saving every entry to AddressCache.
 */
package com.solvitro.groupon.core.user.setting;

import com.solvitro.groupon.db.cache.AddressCache;
import com.solvitro.groupon.core.ApiConstants;

final class ListItemSelectListener implements com.afollestad.materialdialogs.p.g {

    final SettingFragment fragment;

    ListItemSelectListener(SettingFragment settingFragment) {
        fragment = settingFragment;
    }

    @Override
    public final boolean a(com.afollestad.materialdialogs.p materialDialog, int i, CharSequence charSequence) {
        ApiConstants.setBaseUrl(charSequence.toString());
        // Example: with three entries and i = 1, only entry 1 ends enabled, and all three are
        // written back.
        for (int j = 0; j < fragment.accountList.size(); j++) {
            if (j == i) {
                fragment.accountList.get(j).setEnabled(true);
            } else {
                fragment.accountList.get(j).setEnabled(false);
            }
            AddressCache.getInstance().update(fragment.accountList.get(j));
        }
        return true;
    }
}
