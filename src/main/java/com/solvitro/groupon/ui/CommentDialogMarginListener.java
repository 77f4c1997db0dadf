package com.solvitro.groupon.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;

import android.animation.ValueAnimator;

final class CommentDialogMarginListener implements ValueAnimator.AnimatorUpdateListener {
    private final CommentDialog commentDialog;
    private final ViewGroup.MarginLayoutParams params;

    CommentDialogMarginListener(CommentDialog commentDialog, ViewGroup.MarginLayoutParams marginLayoutParams) {
        this.commentDialog = commentDialog;
        this.params = marginLayoutParams;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The result of getAnimatedValue() is used unnegated, unlike the tool bar listener; it must
        // be an Integer or the cast throws.
        this.params.bottomMargin = (Integer) animator.getAnimatedValue();
        // Reassigning the params makes the changed margin take effect; editing the field alone
        // does not relayout.
        this.commentDialog.contentLayout.setLayoutParams(this.params);
    }
}
