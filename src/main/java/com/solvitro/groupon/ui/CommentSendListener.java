/*
 * Send-button handler. Only when sendListener is set does it submit the edit text's current
 * string, clear the text, restore the hint, hide the keyboard and resync the icon.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class CommentSendListener implements View.OnClickListener {
    private final CommentDialog commentDialog;

    CommentSendListener(CommentDialog commentDialog) {
        this.commentDialog = commentDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.commentDialog.sendListener != null) {
            this.commentDialog.sendListener.onSubmit(this.commentDialog.editText.getText().toString());
            this.commentDialog.editText.setText("");
            this.commentDialog.editText.setHint("输入消息");
            this.commentDialog.inputMethodManager.hideSoftInputFromWindow(this.commentDialog.editText.getWindowToken(), 0);
            // This branch runs only when keyboardVisible is false, so updateIcon receives false
            // and the flag ends true; when the flag is already true, both stay as they are.
            if (!this.commentDialog.keyboardVisible) {
                this.commentDialog.updateIcon(this.commentDialog.keyboardVisible);
                this.commentDialog.keyboardVisible = (!this.commentDialog.keyboardVisible);
            }
        }
    }
}
