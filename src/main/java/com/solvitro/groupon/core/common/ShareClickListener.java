/*
 * Binds the share icon's click for Butter Knife. DebouncingOnClickListener drops rapid repeat
 * clicks, and doClick runs share on the bound WebCommonActivity.
 */
package com.solvitro.groupon.core.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareClickListener extends DebouncingOnClickListener {
    final WebCommonActivity$$ViewBinder binder;
final WebCommonActivity activity;

    ShareClickListener(WebCommonActivity$$ViewBinder binder, WebCommonActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.share();
    }
}
