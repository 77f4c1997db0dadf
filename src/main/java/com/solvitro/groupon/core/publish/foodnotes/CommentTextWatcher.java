/*
 * Keeps the title counter, shown as length/24, and its color in step with the text, and tells the
 * fragment whether the title is now empty.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {
    final FoodNotesFragment fragment;

    CommentTextWatcher(FoodNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        fragment.editCount.setText(String.format("%s/24", new Object[]{Integer.valueOf(charSequence.length())}));
        // At exactly 24 characters the counter changes color and below 24 it changes back; above
        // 24 neither branch runs, so the color stays as it was.
        if (charSequence.length() == 24) {
            fragment.editCount.setTextColor(-65536);
        } else if (charSequence.length() < 24) {
            fragment.editCount.setTextColor(-16777216);
        }
        // Non-empty text re-checks the next-step state, while empty text calls onTitleEmpty
        // instead.
        if (charSequence.length() != 0) {
            fragment.updateNextState();
        } else {
            fragment.onTitleEmpty();
        }
    }

    @Override
    public void afterTextChanged(Editable editor) {
    }
}
