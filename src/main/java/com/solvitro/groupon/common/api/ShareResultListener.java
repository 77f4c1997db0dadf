/*
 * Post listener that shareToPlatform passes for every platform except SINA. It keeps the manager,
 * and both of its callback methods have empty bodies.
 */
package com.solvitro.groupon.common.api;

import com.umeng.socialize.controller.listener.SocializeListeners;

final class ShareResultListener implements SocializeListeners.SnsPostListener {

    final ShareManager manager;

    ShareResultListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(int platform, com.umeng.socialize.bean.n response) {

    }
}
