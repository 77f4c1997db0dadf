/*
 * Click listener that the ShootFragment view binder attaches. Butter Knife's debouncing base drops
 * rapid repeat clicks and passes each accepted one to doClick, which forwards the clicked view to
 * the fragment's cancel.
 */
package com.solvitro.groupon.core.publish.Video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShootCancelClickListener extends DebouncingOnClickListener {
    final ShootFragment$$ViewBinder binder;
    final ShootFragment fragment;

    ShootCancelClickListener(ShootFragment$$ViewBinder shootFragment$$ViewBinder, ShootFragment shootFragment) {
        this.binder = shootFragment$$ViewBinder;
        this.fragment = shootFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.cancel(view);
    }
}
