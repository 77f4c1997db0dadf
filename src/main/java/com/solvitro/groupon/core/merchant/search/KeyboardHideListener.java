/*
 * Implements the callback interface h for the search activity; of its three callbacks only the
 * no-argument a does anything, and it hides the soft keyboard.
 */
package com.solvitro.groupon.core.merchant.search;

import android.view.inputmethod.InputMethodManager;

import com.marshalchen.ultimaterecyclerview.h;

final class KeyboardHideListener implements h {
    final NewMerchantSearchActivity activity;

    KeyboardHideListener(NewMerchantSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int value) {
    }

    /**
     * "input_method" is the system service name for InputMethodManager; the keyboard is hidden for
     * the edit text's window token, and no hide flags are passed.
     */
    @Override
    public final void a() {
        ((InputMethodManager) activity.getSystemService("input_method"))
                .hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
    }

    @Override
    public final void b() {

    }
}
