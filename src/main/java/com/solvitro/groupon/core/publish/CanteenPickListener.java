/*
 * Turns a picked position into the fragment's currentCanteen, broadcasts it on the app EventBus
 * under source "publish_eventsource" with id 1540, then presses back on the host activity.
 */
package com.solvitro.groupon.core.publish;

import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.marshalchen.ultimaterecyclerview.e_2;

final class CanteenPickListener implements e_2.a_2 {
    final PublishSelectCanteenFragment fragment;

    CanteenPickListener(PublishSelectCanteenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int position) {
        // position indexes canteenAdapter.data.merchants without a bounds check, and the field is
        // set before dispatch so the fragment and the event hold the same merchant.
        this.fragment.currentCanteen = this.fragment.canteenAdapter.data.merchants.get(position);
        EventBus.getInstance().dispatchEvent(new EventData("publish_eventsource",
                1540, this.fragment.currentCanteen));
        this.fragment.getActivity().onBackPressed();
    }

    @Override
    public final void a() {

    }
}
