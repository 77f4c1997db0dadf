/*
 * Delivers VideoCacheManager download messages to the DownloadListener carried in each message's
 * obj, on the thread of the looper this handler was bound to, so progress reported by worker
 * threads reaches the listener there.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.os.Handler;
import android.os.Message;

final class CacheMessageHandler extends Handler {

    final VideoCacheManager owner;

    CacheMessageHandler(VideoCacheManager cacheManager1) {
        this.owner = cacheManager1;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 257 and 258 are VideoCacheManager's MESSAGE_PROGRESS (0x101) and MESSAGE_COMPLETE
            // (0x102). arg2 carries the content length and arg1 the running byte total, so they
            // are passed as onProgress(max, progress).
            case 257:
                ((VideoCacheManager.DownloadListener) msg.obj).onProgress(msg.arg2, msg.arg1);
                break;
            case 258:
                ((VideoCacheManager.DownloadListener) msg.obj).onComplete(msg.getData().getString("url"));
                break;
        }
    }
}
