/*
 * Routes every click on the view it listens to into its owner's toggleExpanded, which flips
 * between collapsed and expanded text.
 */
package com.solvitro.groupon.core.discover.ui;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final SeeAllTextView owner;

    ToggleClickListener(SeeAllTextView t) { owner = t; }

    @Override
    public final void onClick(View v) {
        owner.toggleExpanded();
    }
}
