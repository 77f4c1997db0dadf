package com.solvitro.groupon.core.user.userinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the back button to the fragment's onBack; the debouncing base class drops rapid
 * repeat taps.
 */
final class ChangeNameBackListener extends DebouncingOnClickListener {

    final ChangeNameFragmment$$ViewBinder binder;
    final ChangeNameFragmment target;

    ChangeNameBackListener(ChangeNameFragmment$$ViewBinder binder, ChangeNameFragmment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.onBack();
    }
}
