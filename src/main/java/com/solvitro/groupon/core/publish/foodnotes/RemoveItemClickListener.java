/*
 * Deletes a content row by dropping the item at the row's index in the fragment's items list and
 * then removing the row view, so items and the layout's children must stay in the same order.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;

final class RemoveItemClickListener implements View.OnClickListener {
    final FoodNotesFragment fragment;
    final View row;

    RemoveItemClickListener(FoodNotesFragment foodNotesFragment, View view) {

        this.fragment = foodNotesFragment;
        this.row = view;
    }

    @Override
    public void onClick(View view) {

        // The index is read before removeView, because afterward indexOfChild would return -1.
        fragment.items.remove(fragment.contentLinearLayout.indexOfChild(row));
        fragment.contentLinearLayout.removeView(row);
        fragment.updateNextState();
        fragment.updateNextState();
    }
}
