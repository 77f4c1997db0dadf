/*
 * Turns the crop view's image a quarter turn on each tap of the rotate button, so four taps bring
 * it back to where it started.
 */
package com.solvitro.groupon.core.publish.crop;

import android.view.View;

import com.solvitro.groupon.ui.CropImageView;

final class RotateClickListener implements View.OnClickListener {
    final ImageCropActivity activity;

    RotateClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.cropImageView.rotate(CropImageView.RotateDegree.ROTATE_90D);
    }
}
