/*
 * Handles taps on sticker group tabs. Groups 0 and 1 are shown directly, while any other group is
 * shown only when its Zzsticker flag in MediaFileChecker is true, and is otherwise loaded in the
 * background first.
 */
package com.solvitro.groupon.core.publish;

import com.solvitro.groupon.common.util.MediaFileChecker;
import com.solvitro.groupon.core.publish.adapter.StickerTypeAdapter;

final class StickerItemClickListener implements StickerTypeAdapter.StickerListener {
    final PublishFilterFragment fragment;

    StickerItemClickListener(PublishFilterFragment fragmentx) {
        this.fragment = fragmentx;
    }

    @Override
    public final void onStickerClick(StickerTypeAdapter.StickerViewHolder stickerViewHolder, int groupIndex) {
        // Any other index, for example 3, checks the "Zzsticker3" flag; if that flag is unset and
        // no load is running, a StickerLoadTask starts on a new thread.
        if (groupIndex != 0 && groupIndex != 1) {

            if (MediaFileChecker.getBoolean("Zzsticker" + groupIndex, false)) {
                this.fragment.showStickerGroup(groupIndex);
            } else if (!this.fragment.stickersReady) {
                this.fragment.stickersReady = true;
                new Thread(new StickerLoadTask(this, stickerViewHolder, groupIndex)).start();
            }
        } else {
            this.fragment.showStickerGroup(groupIndex);
        }
    }
}
