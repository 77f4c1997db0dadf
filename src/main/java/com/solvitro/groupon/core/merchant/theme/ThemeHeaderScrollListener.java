/*
 * Drives the theme page's collapsing header from the offset passed to a(int). Up to
 * maxScrollOffset, it shrinks and shifts the header image, fades an overlay in, fades and moves
 * the title images, and shrinks the title text from 24 to 18. Past that offset, it switches once
 * to a dark, fixed title bar, guarded by titleBarDark. It writes straight into ThemeActivity's
 * views and its titleLayoutParams field, so the activity shares that state.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;
import com.animation.view.AnimationUtils2;
import com.marshalchen.ultimaterecyclerview.h;

/**
 * 滑动监听器
 */
final class ThemeHeaderScrollListener implements h {
    final ThemeActivity themeActivity;
    /**
     * The offset at which the header is fully collapsed; it is also a divisor below, so it must be
     * positive.
     */
    final int maxScrollOffset;
    final RelativeLayout.LayoutParams headerLayoutParams;
    final int initialHeaderHeight;
    /**
     * Layout params of themeTitleImg1, distinct from the activity's own titleLayoutParams field,
     * which is rebuilt for mMerThemeTitle.
     */
    final RelativeLayout.LayoutParams titleLayoutParams;
    final int alphaFadeDistance;

    /**
     * Set once the title bar has turned dark; cleared again when the scroll
     * offset goes back into the header area.
     */
    boolean titleBarDark;

    boolean resetPending;

    boolean scrollFlag;

    boolean scrollAnchorPending;

    int scrollAnchor;

    ThemeHeaderScrollListener(ThemeActivity themeActivity, int maxScrollOffset,
                          RelativeLayout.LayoutParams headerLayoutParams, int initialHeaderHeight,
                          RelativeLayout.LayoutParams titleLayoutParams, int alphaFadeDistance) {
        this.themeActivity = themeActivity;
        this.maxScrollOffset = maxScrollOffset;
        this.headerLayoutParams = headerLayoutParams;
        this.initialHeaderHeight = initialHeaderHeight;
        this.titleLayoutParams = titleLayoutParams;
        this.alphaFadeDistance = alphaFadeDistance;

        titleBarDark = false;
        resetPending = false;
        scrollFlag = false;
        scrollAnchorPending = false;
        scrollAnchor = 0;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void a(int scrollOffset) {
        if (scrollOffset <= maxScrollOffset) {
            titleBarDark = false;

            // The header shrinks one pixel per pixel of offset: an initial height of 600 at offset
            // 100 gives 500.
            headerLayoutParams.height = initialHeaderHeight - scrollOffset;
            themeActivity.headerHolder.headerThemeImgLayout.setLayoutParams(headerLayoutParams);

            // Parallax.
            AnimationUtils2.setTranslationY(themeActivity.headerHolder.headerThemeImg,
                    -scrollOffset / 2);

            //title top adjust
            if (maxScrollOffset - scrollOffset >= -14){
                // Title image 1 rides up with the header: its margin falls from maxScrollOffset at
                // offset 0 to 0 at full collapse.
                titleLayoutParams.topMargin = maxScrollOffset - scrollOffset;
                themeActivity.themeTitleImg1.setLayoutParams(titleLayoutParams);
            }

            if (scrollOffset <= maxScrollOffset) {

                // A new params object is built on each call and stored on the activity, keeping
                // mMerThemeTitle centred 14dp below title image 1.
                themeActivity.titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                themeActivity.titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                themeActivity.titleLayoutParams.addRule(RelativeLayout.BELOW, R.id.theme_title_img1);
                themeActivity.titleLayoutParams.setMargins(0,  DensityUtil.dipToPx(themeActivity,14), 0, 0);
                themeActivity.mMerThemeTitle.setLayoutParams(themeActivity.titleLayoutParams);
                // The text size falls linearly from 24 to 18: with maxScrollOffset 300, offset 150
                // gives 24 - 0.5 * 6 = 21.
                themeActivity.mMerThemeTitle.setTextSize(24 - ((float)scrollOffset / maxScrollOffset) * 6);

                AnimationUtils2.setAlpha(themeActivity.headerHolder.themeImgAlphe, (float) scrollOffset / maxScrollOffset);
                themeActivity.mTopLayout.setBackgroundColor(themeActivity.getResources().getColor(R.color.transparent));
                if (resetPending) {
                    resetPending = false;
                }

                // Fades only while the offset is under alphaFadeDistance and title image 1 is
                // visible. For example, distance 200 and offset 100 give alpha 0.5 and scale 1 -
                // 100/600 ≈ 0.83, so the scale never drops below two thirds.
                if (scrollOffset < alphaFadeDistance && themeActivity.themeTitleImg1.getVisibility() == View.VISIBLE) {
                    AnimationUtils2.setAlpha(themeActivity.themeTitleImg1, 1.0f
                            - (float) scrollOffset / alphaFadeDistance);
                    AnimationUtils2.setAlpha(themeActivity.themeTitleImg2, 1.0f
                            - (float) scrollOffset / alphaFadeDistance);
                    AnimationUtils2.setScaleX(themeActivity.themeTitleImg1, 1.0f - scrollOffset / 3.0f / alphaFadeDistance);
                    AnimationUtils2.setScaleY(themeActivity.themeTitleImg1, 1.0f - scrollOffset / 3.0f / alphaFadeDistance);

                    AnimationUtils2.setScaleX(themeActivity.themeTitleImg2, 1.0f - scrollOffset / 3.0f / alphaFadeDistance);
                    AnimationUtils2.setScaleY(themeActivity.themeTitleImg2, 1.0f - scrollOffset / 3.0f / alphaFadeDistance);

                    AnimationUtils2.setAlpha(themeActivity.headerHolder.themeLove, 1.0f
                            - (float) scrollOffset / alphaFadeDistance);
                    AnimationUtils2.setAlpha(themeActivity.headerHolder.allTheme, 1.0f
                            - (float) scrollOffset / alphaFadeDistance);

                } else {
                    AnimationUtils2.setAlpha(themeActivity.themeTitleImg1, 0f);
                    AnimationUtils2.setAlpha(themeActivity.themeTitleImg2, 0f);

                }
            }
        } else if (!titleBarDark) {
            // Runs once per crossing past maxScrollOffset; titleBarDark is cleared on the way
            // back, so this setup repeats on the next crossing.
            titleBarDark = true;
            themeActivity.mTopLayout.setBackgroundColor(themeActivity.getResources().getColor(R.color.bg_video_dark));
            AnimationUtils2.setAlpha(themeActivity.themeTitleImg1, 0f);
            AnimationUtils2.setAlpha(themeActivity.themeTitleImg2, 0f);
            themeActivity.titleLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dipToPx(themeActivity, 400), DensityUtil.dipToPx(themeActivity, 100));
            themeActivity.titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            themeActivity.mMerThemeTitle.setGravity(Gravity.CENTER);
            themeActivity.mMerThemeTitle.setLayoutParams(themeActivity.titleLayoutParams);
            themeActivity.mMerThemeTitle.setTextSize(18);
            // Pins title image 1's top margin at -14, below the 0 it reaches when the header
            // finishes collapsing.
            titleLayoutParams.topMargin = -14;
            themeActivity.themeTitleImg1.setLayoutParams(titleLayoutParams);

        }

        // Handled after both branches, so the anchor records the first offset after a() on
        // whichever side of maxScrollOffset it falls.
        if (scrollAnchorPending) {
            scrollAnchor = scrollOffset;
            scrollAnchorPending = false;
        }



    }

    @Override
    public void a() {
        scrollAnchorPending = true;
    }

    @Override
    public void b() {

    }
}
