/*
 * Debounced click handler that hands the clicked view unchanged to ThemeActivity.onClick, so a
 * single handler there serves every view bound to this listener.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ActivityClickListener extends DebouncingOnClickListener {
	final ThemeActivity$$ViewBinder binder;
	final ThemeActivity activity;

	ActivityClickListener(ThemeActivity$$ViewBinder binder, ThemeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public final void doClick(View view) {
		this.activity.onClick(view);
	}
}
