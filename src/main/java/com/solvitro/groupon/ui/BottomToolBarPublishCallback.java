/*
 * Adapts a CountdownHandle cancel() call into showIfLoggedIn(null) on the stored PublishDialog;
 * the tool bar reference is stored, but cancel() reads only the dialog.
 */
package com.solvitro.groupon.ui;

import com.solvitro.groupon.core.publish.ui.PublishDialog;
import com.solvitro.groupon.core.user.login.CountdownHandle;

final class BottomToolBarPublishCallback implements CountdownHandle {
    private final BottomToolBar toolBar;
    private final PublishDialog publishView;

    BottomToolBarPublishCallback(BottomToolBar bottomToolBar, PublishDialog publishDialog) {
        this.toolBar = bottomToolBar;
        this.publishView = publishDialog;
    }

    @Override
    public final void cancel() {
        this.publishView.showIfLoggedIn(null);
    }
}
