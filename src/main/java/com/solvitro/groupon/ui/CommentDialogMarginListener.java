package com.solvitro.groupon.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;

import com.d.a.af;

final class CommentDialogMarginListener implements af.b_2 {
    private final CommentDialog commentDialog;
    private final ViewGroup.MarginLayoutParams params;

    CommentDialogMarginListener(CommentDialog commentDialog, ViewGroup.MarginLayoutParams marginLayoutParams) {
        this.commentDialog = commentDialog;
        this.params = marginLayoutParams;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void a(af animator) {
        // The result of m() is used unnegated, unlike the tool bar listener; it must be an Integer
        // or the cast throws.
        this.params.bottomMargin = (Integer) animator.m();
        // Reassigning the params makes the changed margin take effect; editing the field alone
        // does not relayout.
        this.commentDialog.contentLayout.setLayoutParams(this.params);
    }
}
