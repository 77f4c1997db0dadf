/*
 * Animates the fragment's search box, header backdrop and timeline background from the offset
 * passed to a. At or below scrollRange, each value is interpolated by the fraction i divided by
 * scrollRange. Past that range the views snap once to their final state, tracked by the expanded
 * flag. Coming back inside the range restores the normal drawables.
 */
package com.solvitro.groupon.core.merchant;

import android.animation.ArgbEvaluator;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvitro.customer.R;

final class ScrollAnimationListener implements com.marshalchen.ultimaterecyclerview.h {

    final Drawable expandedBackground;

    /**
     * Each delta is the distance a value travels over the full range: the current value is start
     * minus fraction times delta, so height runs from heightStart down to heightStart minus
     * heightDelta.
     */
    final int heightDelta;

    final int heightStart;

    final int leftMarginDelta;

    final MerchantFragment fragment;

    final FrameLayout.LayoutParams searchParams;

    final Drawable normalBackground;

    final int rightMarginDelta;

    final int scrollRange;

    final int sideMarginStart;

    final int topMarginDelta;

    final int topMarginStart;

    /**
     * Set true once the fully scrolled layout has been applied, so that work is not repeated on
     * every call past the range.
     */
    boolean expanded;

    ScrollAnimationListener(MerchantFragment merchantPageFragment, int scrollRange, Drawable normalBackground, FrameLayout.LayoutParams layoutParams, int topMarginStart, int topMarginDelta, int heightStart, 
            int heightDelta, int sideMarginStart, int leftMarginDelta, int rightMarginDelta, Drawable expandedBackground) {
        super();
        fragment = merchantPageFragment;
        this.scrollRange = scrollRange;
        this.normalBackground = normalBackground;
        searchParams = layoutParams;
        this.topMarginStart = topMarginStart;
        this.topMarginDelta = topMarginDelta;
        this.heightStart = heightStart;
        this.heightDelta = heightDelta;
        this.sideMarginStart = sideMarginStart;
        this.leftMarginDelta = leftMarginDelta;
        this.rightMarginDelta = rightMarginDelta;
        this.expandedBackground = expandedBackground;
        expanded = false;
    }

    @Override
    public void a(int i) {
        // With scrollRange 200, any offset above 200 takes this branch, and an offset of 50 gives
        // a fraction of 0.25 below.
        if (i > scrollRange) {
            if (!expanded) {
                expanded = true;
                fragment.mSearcheText.setCompoundDrawables(expandedBackground, null, null, null);
                searchParams.topMargin = topMarginStart - topMarginDelta;
                searchParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                searchParams.height = heightStart - heightDelta;
                searchParams.leftMargin = sideMarginStart + leftMarginDelta;
                searchParams.rightMargin = sideMarginStart + rightMarginDelta;
                fragment.mSearcheText.setLayoutParams(searchParams);
                fragment.mSearcheText.setBackgroundResource(R.drawable.shape_bg_merchant_search);
                fragment.timelineBg.setAlpha(0.85f);
                fragment.backdrop.setAlpha(0.0f);
                // Full opacity matches the value the formula below gives at fraction 1: 255 times
                // (0.5 plus 0.5).
                fragment.mSearcheText.getBackground().setAlpha(255);
                fragment.timelineBg.setTranslationY(-scrollRange);
            }
        } else {
            // Only the drawables are swapped back here; sizes, alphas and offsets are set by the
            // interpolation that follows on every call in this branch.
            if (expanded) {
                expanded = false;
                fragment.mSearcheText.setCompoundDrawables(normalBackground, null, null, null);
                fragment.mSearcheText.setBackgroundResource(R.drawable.bg_shape_write);
            }
            // Float division, so an offset of 50 in a range of 200 gives 0.25. That makes the
            // backdrop alpha 0.75 and the timeline alpha 0.2125.
            fragment.scrollFraction = (float) i / (float)scrollRange;
            fragment.timelineBg.setAlpha(0.85f * fragment.scrollFraction);
            fragment.backdrop.setAlpha(1.0f - fragment.scrollFraction);
            // The int cast truncates: a topMarginDelta of 30 at fraction 0.25 moves the margin by
            // 7, not 7.5.
            searchParams.topMargin = topMarginStart - (int) (fragment.scrollFraction * (float) topMarginDelta);
            searchParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            searchParams.height = heightStart - (int) (fragment.scrollFraction * (float) heightDelta);
            searchParams.leftMargin = sideMarginStart + (int) (fragment.scrollFraction * (float) leftMarginDelta);
            searchParams.rightMargin = sideMarginStart + (int) (fragment.scrollFraction * (float) rightMarginDelta);
            fragment.mSearcheText.setLayoutParams(searchParams);
            // The backdrop moves by i times the fraction, so it starts slowly and speeds up. At an
            // offset of 100 in a range of 200, it moves 50 pixels.
            fragment.backdrop.setTranslationY(-(int) ((float) i * fragment.scrollFraction));
            fragment.timelineBg.setTranslationY(-(int) (fragment.scrollFraction * (float)scrollRange));
            // The background alpha runs from 127 at the top to 255 at the range, because 255 times
            // 0.5 truncates to 127.
            fragment.mSearcheText.getBackground().setAlpha((int) (255f * (0.5f + fragment.scrollFraction / 2.0f)));
            // The text colour blends from 0xff333333 toward 0xff999999 as the fraction rises.
            fragment.mSearcheText.setTextColor(((Integer) new ArgbEvaluator().evaluate(fragment.scrollFraction, Integer.valueOf(0xff333333), Integer.valueOf(0xff999999))).intValue());
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
