/*
 * Post listener that ShareManager.authorize passes to the Umeng service. When the SDK calls a(int,
 * response), it checks the manager's needPublishEvent flag. If the flag is set, it dispatches a
 * "publish_eventsource" event with code 102 and payload 1 through the global EventBus.
 */
package com.solvitro.groupon.common.api;

import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class ShareEventListener implements SocializeListeners.SnsPostListener {

    final ShareManager manager;

    ShareEventListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(int platform, com.umeng.socialize.bean.n response) {
        // The flag is read from the shared manager when the callback runs, not when the listener
        // is created, so a later authorize call that changes it also affects a result still
        // pending.
        if (manager.needPublishEvent) {
            EventBus.getInstance().dispatchEvent(new EventData("publish_eventsource", 102, Integer.valueOf(1)));
        }
    }
}
