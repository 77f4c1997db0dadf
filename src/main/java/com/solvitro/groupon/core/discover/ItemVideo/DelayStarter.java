package com.solvitro.groupon.core.discover.ItemVideo;

import com.solvitro.groupon.core.publish.util.StorageManager;
import com.github.hiteshsondhi88.libffmpeg.i;

/**
 * Callback of the transcoding command that VideoCacheManager.transcode runs. Once the command
 * succeeds, the listener is handed the transcoded file, out.mp4 in the video directory.
 */
final class DelayStarter implements i {
    final VideoCacheManager owner;
    final VideoCacheManager.DownloadListener listener;
    final String url;

    DelayStarter(VideoCacheManager cacheManager, VideoCacheManager.DownloadListener listener, String url) {
        this.owner = cacheManager;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
        if (listener != null) {
            listener.onComplete(StorageManager.getInstance().getNetVideoDir() + "/out.mp4");
        }
    }
}
