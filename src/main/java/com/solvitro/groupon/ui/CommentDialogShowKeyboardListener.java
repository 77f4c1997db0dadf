/*
 * Click handler that requests the soft keyboard for the comment edit text on every click. If
 * keyboardVisible was false, it also calls updateIcon(false) and sets the flag to true.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class CommentDialogShowKeyboardListener implements View.OnClickListener {
    private final CommentDialog commentDialog;

    CommentDialogShowKeyboardListener(CommentDialog commentDialog) {
        this.commentDialog = commentDialog;
    }

    @Override
    public final void onClick(View view) {
        this.commentDialog.inputMethodManager.showSoftInput(this.commentDialog.editText, 2);
        if (!this.commentDialog.keyboardVisible) {
            this.commentDialog.updateIcon(false);
            this.commentDialog.keyboardVisible = !this.commentDialog.keyboardVisible;
        }
    }
}
