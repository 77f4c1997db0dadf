/*
 * Opens MerchantOldThemeActivity from the theme screen with a bare intent; no extras are passed,
 * so that activity gets no theme data from the intent.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.core.merchant.activities.MerchantOldThemeActivity;

final class OldThemeClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    OldThemeClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View view) {
        Intent intent = new Intent(activity, MerchantOldThemeActivity.class);
        activity.startActivity(intent);
	}
}
