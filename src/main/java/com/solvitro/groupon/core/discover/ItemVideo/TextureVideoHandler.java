/*
 * Dispatches TextureVideoView messages: 1 signals stop to the position listener, 6 signals start
 * and then begins playback, and 9 recomputes the texture transform. Other codes are ignored.
 */
package com.solvitro.groupon.core.discover.ItemVideo;

import android.os.Handler;
import android.os.Message;

final class TextureVideoHandler extends Handler {

    final TextureVideoView videoView;

    TextureVideoHandler(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (videoView.positionListener != null) {
                    videoView.positionListener.onStop();
                }
                break;
            case 6:
                if (videoView.positionListener != null) {
                    // The listener's onStart resets the controls before startPlayback runs.
                    // startPlayback runs even when no listener is set.
                    videoView.positionListener.onStart();
                }
                videoView.startPlayback();
                break;
            case 9:
                videoView.updateTextureTransform();
                break;
        }
    }
}
