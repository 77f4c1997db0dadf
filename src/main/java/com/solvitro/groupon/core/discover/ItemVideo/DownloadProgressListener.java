package com.solvitro.groupon.core.discover.ItemVideo;

import com.d.a.af;

final class DownloadProgressListener implements af.b_2 {

    final VideoCacheManager owner;
    final VideoCacheManager.DownloadListener listener;
    final String url;

    DownloadProgressListener(VideoCacheManager cacheManager, VideoCacheManager.DownloadListener download, String s) {
        this.owner = cacheManager;
        this.listener = download;
        this.url = s;
    }

    @Override
    public final void a(af animator) {
        // Sends 360 as the maximum, so the listener's ratio reaches 1 at the end value.
        listener.onProgress(360, (Integer) animator.m());
        // Completion goes to the manager's current listener, not the one captured here.
        if ((Integer) animator.m() == 360) {
            owner.listener.onComplete(url);
        }
    }
}
