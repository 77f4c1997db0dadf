package com.solvitro.groupon.core.publish;

import android.os.Message;

import java.io.IOException;

/**
 * Writes a taken picture off the UI thread and hands the saved path, or null when writing failed,
 * to the camera screen's handler.
 */
final class SavePhotoTask implements Runnable {
    final MyCameraFragment.PhotoTakenCallback callback;
    final byte[] data;

    SavePhotoTask(MyCameraFragment.PhotoTakenCallback callback, byte[] data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        String path = null;
        try {
            path = callback.fragment.savePicture(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Message message = callback.fragment.handler4.obtainMessage(CameraHandler.PHOTO_SAVED, path);
        callback.fragment.handler4.sendMessage(message);
    }
}
