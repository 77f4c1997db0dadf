/*
 * Sets PublishFragment.editFocused to true on every focus change, whether focus is gained or lost;
 * ScrollKeyboardListener reads that flag and clears it.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

final class EditFocusListener implements View.OnFocusChangeListener {
    final PublishFragment fragment;

    EditFocusListener(PublishFragment fragmentx) {
        this.fragment = fragmentx;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.fragment.editFocused = true;
    }
}
