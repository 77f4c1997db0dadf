/*
 * Moves the theme pager to the tapped tab. It sets themeLoaded first so the page change listener
 * skips its drag-based indicator tracking during the programmatic page switch.
 */
package com.solvitro.groupon.core.merchant.activities;

import com.solvitro.groupon.core.information.ui.ScrollTab;

final class ThemeTabSelectListener implements ScrollTab.OnTabSelectListener {
    final MerchantOldThemeActivity activity;

    ThemeTabSelectListener(final MerchantOldThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(final int p0) {
        activity.themeLoaded = true;
        activity.allTheme.setCurrentItem(p0);
    }
}
