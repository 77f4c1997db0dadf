/*
 * Adapts a CountdownHandle cancel() call into BottomToolBar.openPublish() on the tool bar given at
 * construction.
 */
package com.solvitro.groupon.ui;

import com.solvitro.groupon.core.user.login.CountdownHandle;

final class BottomToolBarLoginCallback implements CountdownHandle {
    private final BottomToolBar toolBar;

    BottomToolBarLoginCallback(BottomToolBar bottomToolBar) {
        this.toolBar = bottomToolBar;
    }

    @Override
    public final void cancel() {
        this.toolBar.openPublish();
    }
}
