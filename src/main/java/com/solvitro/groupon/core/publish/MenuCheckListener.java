/*
 * Drives the editing menu's radio tabs for the image at fragment.currentIndex. tab_0 crops, asking
 * first through CropConfirmCallback when the image has path groups or overlays; tab_1 sets up the
 * filter tabs; tab_2 slides the sticker panel in; tab_3 opens tag selection for a result. Both
 * crop routes end by checking tab_1, and that check re-enters this listener with the tab_1 case.
 */
package com.solvitro.groupon.core.publish;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.core.publish.crop.ImageCropActivity;

final class MenuCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PublishFilterFragment fragment;

    MenuCheckListener(PublishFilterFragment fragmentx) {
        this.fragment = fragmentx;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.tab_0:
                this.fragment.pruneEmptyLayouts(this.fragment.preImageViews.get(this.fragment.currentIndex).frameLayouts, this.fragment.currentIndex);
                // If either list is non-empty, cropping waits for the dialog, and the crop itself
                // then happens in CropConfirmCallback.b().
                if (this.fragment.preImageViews.get(this.fragment.currentIndex).pathGroups.size() > 0 || this.fragment.preImageViews.get(this.fragment.currentIndex).overlayList.size() > 0) {
                    DialogUtil.showMaterialConfirm(this.fragment.getActivity(), "裁剪后的贴纸和标签将被删除", new CropConfirmCallback(this, radioGroup));
                    return;
                } else {
                    this.fragment.collectPreImageState();
                    this.fragment.preImageViews.get(this.fragment.currentIndex).editable = false;
                    Intent intent = new Intent(this.fragment.getActivity(), ImageCropActivity.class);
                    intent.putExtra("srcImg", this.fragment.imageList.get(this.fragment.currentIndex).b);
                    this.fragment.startActivity(intent);
                    ((RadioButton) radioGroup.findViewById(R.id.tab_1)).setChecked(true);
                    PublishFilterFragment.resetState();
                    return;
                }
            case R.id.tab_1:
                // This case is also reached from both crop routes when they check tab_1.
                this.fragment.preImageViews.get(this.fragment.currentIndex).editable = false;
                this.fragment.setupFilterTabs();
                PublishFilterFragment.resetState();
                return;

            case R.id.tab_2:
                PublishFilterFragment.resetState();
                this.fragment.preImageViews.get(this.fragment.currentIndex).editable = false;
                // The panel starts one screen width to the right and slides to 0 over 300 ms.
                // StickerShowListener shows the panel when the slide starts and loads group 0 when
                // it ends.
                android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(this.fragment.mStickerContainer, "translationX", new float[]{DensityUtil.screenWidth, 0.0f}).setDuration(300L);
                animator.addListener(new StickerShowListener(this));
                animator.start();
                return;

            case R.id.tab_3:
                ((RadioButton) radioGroup.findViewById(R.id.tab_3)).setChecked(false);
                Intent intent2 = new Intent(this.fragment.getActivity(), PublishChooseTagActivity.class);
                intent2.putExtra("topicTitle", this.fragment.topicTitle);
                // Request code 1 identifies the tag result when it comes back to the fragment, and
                // topicTitle travels as an extra.
                this.fragment.startActivityForResult(intent2, 1);
                return;

        }
    }
}
