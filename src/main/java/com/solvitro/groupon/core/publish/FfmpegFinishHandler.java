package com.solvitro.groupon.core.publish;

/**
 * Subclass of libffmpeg's n whose a() override clears the fragment's ffmpegSupported flag and sets
 * videoCompressed to true.
 */
final class FfmpegFinishHandler extends com.github.hiteshsondhi88.libffmpeg.n {
    final PublishFragment fragment;

    FfmpegFinishHandler(PublishFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.ffmpegSupported = false;
        fragment.videoCompressed = true;
    }
}
