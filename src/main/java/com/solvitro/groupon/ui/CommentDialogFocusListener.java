/*
 * When the comment input gains focus while keyboardVisible is false, calls updateIcon(false) and
 * sets keyboardVisible to true. Losing focus, or gaining it while the flag is already true, does
 * nothing.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class CommentDialogFocusListener implements View.OnFocusChangeListener {
    private final CommentDialog commentDialog;

    CommentDialogFocusListener(CommentDialog commentDialog) {
        this.commentDialog = commentDialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !this.commentDialog.keyboardVisible) {
            this.commentDialog.updateIcon(false);
            this.commentDialog.keyboardVisible = !this.commentDialog.keyboardVisible;
        }
    }
}
