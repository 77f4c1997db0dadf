/*
 * Sends taps on the crop screen's cancel button to ImageCropActivity.onCropCancel, after the
 * ButterKnife debouncing base class filters out quick repeat taps.
 */
package com.solvitro.groupon.core.publish.crop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelClickListener extends DebouncingOnClickListener {
    final ImageCropActivity$$ViewBinder binder;
    final ImageCropActivity activity;

    CancelClickListener(ImageCropActivity$$ViewBinder binder, ImageCropActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public final void doClick(View view) {
        this.activity.onCropCancel();
    }
}
