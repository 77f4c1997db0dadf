/*
 * Shows the activity's comment dialog when the bottom toolbar fires its fallback action.
 * commentDialog is read at that moment, so it must be set before the first action.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import com.solvitro.groupon.ui.BottomToolBar;

final class CommentToolBarListener implements BottomToolBar.FallbackListener {
    final FoodNotesShowActivity activity;

    CommentToolBarListener(FoodNotesShowActivity foodNotesShowActivity) {
        this.activity = foodNotesShowActivity;
    }

    @Override // com.solvitro.groupon.ui.BottomToolBar.FallbackListener
    public final void onAction() {
        this.activity.commentDialog.show();
    }
}
