/*
 * Opens the fragment's insert menu for target only while panel is visible; a tap while panel is
 * hidden or invisible does nothing.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final FoodNotesFragment fragment;
    final View panel;
    final View target;

    ToggleClickListener(FoodNotesFragment fragment, View panel, View target) {

        this.fragment = fragment;
        this.panel = panel;
        this.target = target;
    }

    @Override
    public void onClick(View view) {

        if (panel.getVisibility() == View.VISIBLE) {
            fragment.showInsertMenu(target, panel);
        }
    }
}
