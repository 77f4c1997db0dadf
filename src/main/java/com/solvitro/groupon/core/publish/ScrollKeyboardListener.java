/*
 * Hides the soft keyboard when the publish page scrolls after the text field has received a focus
 * change.
 */
package com.solvitro.groupon.core.publish;

import android.view.inputmethod.InputMethodManager;

import com.solvitro.groupon.ui.MyScrollView;

final class ScrollKeyboardListener implements MyScrollView.ScrollListener {
    final PublishFragment fragment;
    final InputMethodManager inputMethodManager;

    ScrollKeyboardListener(PublishFragment fragmentx, InputMethodManager paramInputMethodManager) {
        this.fragment = fragmentx;
        this.inputMethodManager = paramInputMethodManager;
    }

    @Override
    public final void onScroll(int y, int oldY) {
        // Acts only on a positive delta, for example y 120 after oldY 100, and only once per
        // focus, since the flag cleared here stays false until EditFocusListener sets it again.
        if ((this.fragment.editFocused) && (y - oldY > 0)) {
            this.inputMethodManager.hideSoftInputFromWindow(this.fragment.mEdtContent.getWindowToken(), 0);
            this.fragment.editFocused = false;
            this.fragment.mEdtContent.clearFocus();
        }
    }
}
