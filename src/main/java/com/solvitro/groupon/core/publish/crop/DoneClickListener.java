/*
 * Sends taps on the crop screen's done button to ImageCropActivity.onCropDone, which starts the
 * save, after the debouncing base class filters out quick repeat taps.
 */
package com.solvitro.groupon.core.publish.crop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DoneClickListener extends DebouncingOnClickListener {
    final ImageCropActivity$$ViewBinder binder;
    final ImageCropActivity activity;

    DoneClickListener(ImageCropActivity$$ViewBinder binder, ImageCropActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public final void doClick(View view) {
        this.activity.onCropDone();
    }
}
