/*
 * Handler that receives the message StickerLoadTask sends after a download. Only messages with
 * what == 1 act: obj holds the group index, for example 3, which is shown and whose adapter item
 * is refreshed.
 */
package com.solvitro.groupon.core.publish;

import android.os.Handler;
import android.os.Message;

final class FilterMessageHandler extends Handler {
    final PublishFilterFragment fragment;

    FilterMessageHandler(PublishFilterFragment fragmentx) {
        super();
        this.fragment = fragmentx;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            // Clearing this flag lets StickerItemClickListener start another download.
            this.fragment.stickersReady = false;
            int groupId = (Integer) message.obj;
            this.fragment.showStickerGroup(groupId);
            this.fragment.stickerTypeAdapter.notifyItemChanged(groupId);
        }
    }
}
