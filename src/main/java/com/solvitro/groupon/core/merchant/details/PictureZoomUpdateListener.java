/*
 * Grows the picture from its thumbnail size toward full screen width as a ValueAnimator steps the
 * left margin. The background color changes in step with it.
 */
package com.solvitro.groupon.core.merchant.details;

import android.widget.LinearLayout;

final class PictureZoomUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final MerchantPictureItemFragment fragment;
    final LinearLayout.LayoutParams layoutParams;
    final int startTop;

    PictureZoomUpdateListener(MerchantPictureItemFragment merchantPictureItemFragment, int startTop, LinearLayout.LayoutParams lyparams) {
        this.fragment = merchantPictureItemFragment;
        this.startTop = startTop;
        this.layoutParams = lyparams;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator animator) {
        int curRight = ((Integer) animator.getAnimatedValue()).intValue();
        // ratio is 0 when the value equals startX and 1 at 0; for example, startX 200 and value 50
        // give 0.75.
        float ratio = 1.0F - (float) curRight / fragment.startX;
        int curTop = (int)Math.abs(fragment.startY - startTop * ratio);

        this.layoutParams.setMargins(curRight, curTop, 0, 0);
        // At ratio 0.75 the height is three quarters of the way from imageHeight to targetHeight,
        // and the width is the same share of the way from imageWidth to screenWidth.
        this.layoutParams.height = (int) (fragment.imageHeight + (fragment.targetHeight - fragment.imageHeight) * ratio);
        this.layoutParams.width = (int) (fragment.imageWidth + (fragment.screenWidth - fragment.imageWidth) * ratio);
        fragment.mImageView.setLayoutParams(this.layoutParams);

        // The same ratio, 0 and a fixed color constant go to animHelper.evaluate, and its result
        // becomes the background color.
        fragment.linearLayout.setBackgroundColor((Integer) fragment.animHelper.evaluate(ratio, 0, -939524096));
    }
}
