/*
 * Click listener that VideoPickFragment$$ViewBinder attaches to the cancel icon. The debouncing
 * base drops rapid repeat clicks, and each accepted click calls the fragment's cancel, which
 * finishes the hosting activity.
 */
package com.solvitro.groupon.core.publish.Video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class VideoPickCancelClickListener extends DebouncingOnClickListener {
    final VideoPickFragment$$ViewBinder binder;
    final VideoPickFragment fragment;

    VideoPickCancelClickListener(VideoPickFragment$$ViewBinder videoPickFragment$$ViewBinder, VideoPickFragment videoPickFragment) {
        this.binder = videoPickFragment$$ViewBinder;
        this.fragment = videoPickFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.cancel();
    }
}
