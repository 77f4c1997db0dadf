/*
 * Handles a tap on the fragment's own choose-item control: it resets the insert position, fades
 * that control out, and first closes any insert menu left open on a focused content row.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;

import com.solvitro.customer.R;

final class ChooseItemClickListener implements View.OnClickListener {
    final FoodNotesFragment fragment;

    ChooseItemClickListener(FoodNotesFragment foodNotesFragment) {

        this.fragment = foodNotesFragment;
    }

    @Override
    public void onClick(View view) {

        fragment.insertIndex = 0;
        fragment.fadeAnimation.setAnimationListener(fragment.new FadeOutListener(fragment.chooseItem, fragment.addArticle, fragment.addVideo));
        // When animationReady is set, the row found by focusedIndex in contentLinearLayout has its
        // menu closed, so focusedIndex must then be a valid child index.
        if (fragment.animationReady) {
            View childAt = fragment.contentLinearLayout.getChildAt(fragment.focusedIndex);
            fragment.finishInsertMenu(childAt.findViewById(R.id.iv_food_notes_choose_item), childAt.findViewById(R.id.tv_food_notes_add_article), childAt.findViewById(R.id.tv_food_notes_add_video));
            fragment.clearFocusedItem();
        }
        // The fade listener is set before the animation starts so that it receives the fade's
        // callbacks.
        fragment.chooseItem.startAnimation(fragment.fadeAnimation);
    }
}
