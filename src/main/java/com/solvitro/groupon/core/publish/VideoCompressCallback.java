/*
 * FFmpeg callback for compressing a video into path. Only d and e act: each dispatches event 1846
 * on publish_eventsource, d with false and e with true, and e also records the compressed file on
 * the fragment.
 */
package com.solvitro.groupon.core.publish;

import android.widget.Toast;

import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.github.hiteshsondhi88.libffmpeg.i;

import java.io.File;

final class VideoCompressCallback implements i {
    final PublishFragment fragment;
    final String path;

    VideoCompressCallback(PublishFragment publishFragment, String str) {
        this.fragment = publishFragment;
        this.path = str;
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
        EventBus.getInstance().dispatchEvent(new EventData("publish_eventsource", 1846, Boolean.valueOf(false)));
    }

    @Override
    public final void e() {
        EventBus.getInstance().dispatchEvent(new EventData("publish_eventsource", 1846, Boolean.valueOf(true)));
        // A null context means the fragment is detached, so the toast and the videoCompressed and
        // videoFile updates are skipped, although the event above has still been sent.
        if (this.fragment.getContext() != null) {
            Toast.makeText(this.fragment.getContext(), "视频压缩完成", 0).show();
            this.fragment.videoCompressed = true;
            this.fragment.videoFile = new File(this.path);
        }
    }
}
