/*
 * Horizontal scroller that shows or hides two arrow views according to the content width and the
 * scroll position. setup must run before scrolling: it stores the activity, content and arrows,
 * reads the screen width and sets the initial arrow state. It also builds the 200 ms fade-out that
 * plays when an arrow is hidden at either end.
 */
package com.solvitro.groupon.core.information.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.HorizontalScrollView;

public class TabHorizontalScrollView extends HorizontalScrollView{

    boolean atStart;
    View rightArrow;
    View leftArrow;
    private Activity activity;
    private View contentView;
    private int screenWidth;
    private AlphaAnimation fadeAnimation;

    public final void setup(Activity activity,View contentView, View rightArrow, View leftArrow) {
        this.activity = activity;
        this.contentView = contentView;
        this.rightArrow = rightArrow;
        this.leftArrow = leftArrow;

        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        updateArrows();

        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(200);
        fadeAnimation.setAnimationListener(new TabScrollAnimationListener(this));
    }

    private void updateArrows() {
        if (rightArrow != null && leftArrow != null && !activity.isFinishing()
                && this.contentView != null) {
            // A spec of 0 means UNSPECIFIED with size 0, so the measured width is the width the
            // content asks for, not the width it has on screen.
            this.measure(0, 0);
            if (screenWidth >= this.getMeasuredWidth()) {
                rightArrow.setVisibility(View.GONE);
                leftArrow.setVisibility(View.GONE);
            } else if (this.getLeft() == 0) {
                rightArrow.setVisibility(View.GONE);
                leftArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (activity.isFinishing()) {
            return;
        }

        if (contentView == null || rightArrow == null || leftArrow == null) {
            return;
        }

        // Content no wider than the screen needs no arrows.
        if (this.contentView.getWidth() <= screenWidth) {
            rightArrow.setVisibility(View.GONE);
            leftArrow.setVisibility(View.GONE);
        } else {
            // Scroll position 0 is the start: the right arrow fades out and is hidden, and the
            // left one is shown.
            if (l == 0) {
                this.atStart = true;
                rightArrow.startAnimation(fadeAnimation);
                rightArrow.setVisibility(View.GONE);

                leftArrow.setVisibility(View.VISIBLE);
            } else if (this.contentView.getWidth() - l == screenWidth) {
                this.atStart = false;
                leftArrow.startAnimation(fadeAnimation);
                leftArrow.setVisibility(View.GONE);

                rightArrow.setVisibility(View.VISIBLE);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    public TabHorizontalScrollView(Context context) {
        super(context);
    }

    public TabHorizontalScrollView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }

    public TabHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
