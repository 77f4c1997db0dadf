/*
 * Click handler that always hides the soft keyboard, sets the icon from the current
 * keyboardVisible value, calls notifyToggle when notifyEnabled is set, and finally inverts
 * keyboardVisible.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class CommentDialogToggleListener implements View.OnClickListener {
    private final CommentDialog commentDialog;

    CommentDialogToggleListener(CommentDialog commentDialog) {
        this.commentDialog = commentDialog;
    }

    @Override
    public final void onClick(View view) {
        this.commentDialog.inputMethodManager.hideSoftInputFromWindow(this.commentDialog.editText.getWindowToken(), 0);
        // updateIcon and notifyToggle both receive the value from before the flip; for example,
        // keyboardVisible true passes true to both calls and leaves the flag false.
        this.commentDialog.updateIcon(this.commentDialog.keyboardVisible);
        if (this.commentDialog.notifyEnabled) {
            CommentDialog.notifyToggle(this.commentDialog, this.commentDialog.keyboardVisible);
        }
        this.commentDialog.keyboardVisible = !this.commentDialog.keyboardVisible;
    }
}
