/*
 * Changes the crop frame's aspect ratio when a different option in the crop screen's radio group
 * is checked, mapping each of five radio IDs to the matching CropImageView ratio.
 */
package com.solvitro.groupon.core.publish.crop;

import android.widget.RadioGroup;

import com.solvitro.customer.R;
import com.solvitro.groupon.ui.CropImageView;

final class RatioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ImageCropActivity activity;

    RatioCheckedListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // An ID outside these five cases leaves the ratio unchanged; the 9:5 cover ratio set at
        // startup has no radio option here.
        switch (checkedId) {
            case R.id.id_crop_9_16:
                this.activity.cropImageView.setAspectRatio(CropImageView.AspectRatio.RATIO_9_16);
                break;
            case R.id.id_crop_3_4:
                this.activity.cropImageView.setAspectRatio(CropImageView.AspectRatio.RATIO_3_4);
                break;
            case R.id.id_crop_1_1:
                this.activity.cropImageView.setAspectRatio(CropImageView.AspectRatio.RATIO_1_1);
                break;
            case R.id.id_crop_4_3:
                this.activity.cropImageView.setAspectRatio(CropImageView.AspectRatio.RATIO_4_3);
                break;
            case R.id.id_crop_16_9:
                this.activity.cropImageView.setAspectRatio(CropImageView.AspectRatio.RATIO_16_9);
        }

    }
}
