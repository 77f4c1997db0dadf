/*
 * Switches cameras in three steps: stop and release the open camera, flip cameraId between 0 and
 * 1, then let configureCamera set up the new id and hook its preview back onto the fragment's
 * surface.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import java.io.IOException;

/**
 * Switches between the back and the front camera, when the device has both.
 */
final class CameraSwitchListener implements View.OnClickListener {
    final MyCameraFragment fragment;

    CameraSwitchListener(MyCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // With fewer than two cameras, or with no open camera, there is nothing to switch.
        if (fragment.cameraCount < 2 || fragment.camera == null) {
            return;
        }
        fragment.camera.stopPreview();
        fragment.camera.release();
        fragment.camera = null;
        // 0 becomes 1 and 1 becomes 0, and any other id becomes 0.
        fragment.cameraId = fragment.cameraId == 0 ? 1 : 0;
        fragment.configureCamera();
        // If camera is still null after configureCamera, no camera was opened for the new id, so
        // there is no preview to start.
        if (fragment.camera == null) {
            return;
        }
        try {
            fragment.camera.setPreviewDisplay(fragment.surfaceView.getHolder());
            fragment.camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
