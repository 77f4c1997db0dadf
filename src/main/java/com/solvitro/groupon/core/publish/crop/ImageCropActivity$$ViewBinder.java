/*
 * Wires ImageCropActivity's views for ButterKnife. bind looks up each view by ID in the source,
 * casts it into the target's field and attaches the cancel and done click listeners. unbind clears
 * the three view fields again.
 */
package com.solvitro.groupon.core.publish.crop;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class ImageCropActivity$$ViewBinder<T extends ImageCropActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an ID is missing and puts the quoted description in its
        // message, so the layout must contain all five IDs.
        view = finder.findRequiredView(source, R.id.cropImageView, "field 'cropImageView'");
        target.cropImageView = finder.castView(view, R.id.cropImageView, "field 'cropImageView'");
        view = finder.findRequiredView(source, R.id.id_crop_main_rg, "field 'cropTools'");
        target.cropTools = finder.castView(view, R.id.id_crop_main_rg, "field 'cropTools'");
        view = finder.findRequiredView(source, R.id.id_crop_rotate, "field 'cropRotate'");
        target.cropRotate = finder.castView(view, R.id.id_crop_rotate, "field 'cropRotate'");
        view = finder.findRequiredView(source, R.id.ic_crop_btn_cancel, "method 'onCropCancel'");
        view.setOnClickListener(new CancelClickListener(this, target));
        view = finder.findRequiredView(source, R.id.ic_crop_btn_done, "method 'onCropDone'");
        view.setOnClickListener(new DoneClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.cropImageView = null;
        target.cropTools = null;
        target.cropRotate = null;
    }
}
