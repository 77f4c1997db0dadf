/*
 * Background runnable that calls the fragment's downloadStickers and then posts message 1,
 * carrying the group index, to handler5, which handles it on the handler's own thread.
 */
package com.solvitro.groupon.core.publish;

import com.solvitro.groupon.core.publish.adapter.StickerTypeAdapter;

final class StickerLoadTask implements Runnable {
    final StickerItemClickListener listener;
    final StickerTypeAdapter.StickerViewHolder holder;
    final int index;

    StickerLoadTask(StickerItemClickListener stickerItemClickListener, StickerTypeAdapter.StickerViewHolder stickerViewHolder, int paramInt) {
        this.listener = stickerItemClickListener;
        this.holder = stickerViewHolder;
        this.index = paramInt;
    }

    @Override
    public final void run() {
        this.listener.fragment.downloadStickers(this.holder, this.index);
        // The message is posted only after downloadStickers returns, so the group is shown after
        // the download call completes.
        this.listener.fragment.handler5.obtainMessage(1, Integer.valueOf(this.index)).sendToTarget();
    }
}
