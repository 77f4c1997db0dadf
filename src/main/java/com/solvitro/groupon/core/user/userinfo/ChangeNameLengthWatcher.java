package com.solvitro.groupon.core.user.userinfo;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * Keeps the nickname within MAX_BYTES bytes: longer text is cut back with the fragment's
 * truncateToBytes and the cursor goes to the end.
 */
final class ChangeNameLengthWatcher implements TextWatcher {

    static final int MAX_BYTES = 30;

    final ChangeNameFragmment fragment;

    ChangeNameLengthWatcher(ChangeNameFragmment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.toString().getBytes().length > MAX_BYTES) {
            String cut = ChangeNameFragmment.truncateToBytes(s, MAX_BYTES);
            // replace fires this watcher again; the shorter text then passes the check.
            s.replace(0, s.length(), cut);
            Selection.setSelection(s, s.length());
        }
    }
}
