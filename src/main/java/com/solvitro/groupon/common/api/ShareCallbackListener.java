/*
 * Post listener that shareImageToCircle hands to the Umeng service for a Moments image share. It
 * keeps the manager and the caller's ShareCallback, and both of its callback methods have empty
 * bodies.
 */
package com.solvitro.groupon.common.api;

import com.umeng.socialize.controller.listener.SocializeListeners;

final class ShareCallbackListener implements SocializeListeners.SnsPostListener {

    final ShareManager manager;
    final ShareManager.ShareCallback callback;

    ShareCallbackListener(ShareManager manager, ShareManager.ShareCallback shareCallback) {
        this.manager = manager;
        this.callback = shareCallback;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(int platform, com.umeng.socialize.bean.n response) {
    }
}
