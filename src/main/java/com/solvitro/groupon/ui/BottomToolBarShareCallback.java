/*
 * On cancel(), passes the tool bar's item, targetId and type to publish on the
 * PublishActionManager singleton, reading those fields when cancel() runs rather than at
 * construction.
 */
package com.solvitro.groupon.ui;

import com.solvitro.groupon.core.user.login.CountdownHandle;
import com.solvitro.groupon.ui.action.PublishActionManager;

final class BottomToolBarShareCallback implements CountdownHandle {
    private final BottomToolBar toolBar;

    BottomToolBarShareCallback(BottomToolBar bottomToolBar) {
        this.toolBar = bottomToolBar;
    }

    @Override
    public final void cancel() {
        PublishActionManager.getInstance().publish(this.toolBar.item, this.toolBar.targetId, this.toolBar.type);
    }
}
