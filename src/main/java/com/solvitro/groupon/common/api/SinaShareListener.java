/*
 * Post listener that shareToPlatform passes only for SINA, before returning early. It keeps the
 * manager, and both of its callback methods have empty bodies.
 */
package com.solvitro.groupon.common.api;

import com.umeng.socialize.controller.listener.SocializeListeners;

final class SinaShareListener implements SocializeListeners.SnsPostListener {

    final ShareManager manager;

    SinaShareListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(int platform, com.umeng.socialize.bean.n response) {

    }
}
