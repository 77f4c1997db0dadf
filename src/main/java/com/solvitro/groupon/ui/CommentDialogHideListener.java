/*
 * Click handler that closes the comment panel: it hides the soft keyboard for the edit text's
 * window, clears that text's focus, sets the dialog view to GONE and then calls resetState.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class CommentDialogHideListener implements View.OnClickListener {
    private final CommentDialog commentDialog;

    CommentDialogHideListener(CommentDialog commentDialog) {
        this.commentDialog = commentDialog;
    }

    @Override
    public final void onClick(View view) {
        this.commentDialog.inputMethodManager.hideSoftInputFromWindow(this.commentDialog.editText.getWindowToken(), 0);
        this.commentDialog.editText.clearFocus();
        this.commentDialog.setVisibility(View.GONE);
        this.commentDialog.resetState();
    }
}
