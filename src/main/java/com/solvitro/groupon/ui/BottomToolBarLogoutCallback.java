/*
 * Adapts a CountdownHandle cancel() call into BottomToolBar.sendPraiseRequest() on the tool bar
 * passed to the constructor.
 */
package com.solvitro.groupon.ui;

import com.solvitro.groupon.core.user.login.CountdownHandle;

final class BottomToolBarLogoutCallback implements CountdownHandle {
    private final BottomToolBar toolBar;

    BottomToolBarLogoutCallback(BottomToolBar bottomToolBar) {
        this.toolBar = bottomToolBar;
    }

    @Override
    public final void cancel() {
        this.toolBar.sendPraiseRequest();
    }
}
