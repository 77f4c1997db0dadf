package com.solvitro.groupon.core.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvitro.groupon.common.util.DialogUtil;

/**
 * Runs on the UI thread after SavePhotoTask: closes the saving dialog and returns the picture's
 * path under "path" as the camera screen's result; when saving failed the camera stays open.
 */
final class CameraHandler extends Handler {
    static final int PHOTO_SAVED = 1;
    final MyCameraFragment fragment;

    CameraHandler(MyCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != PHOTO_SAVED) {
            return;
        }
        DialogUtil.dismissAll();
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (msg.obj == null) {
            fragment.capturing = true;
            Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
            if (fragment.camera != null) {
                fragment.camera.startPreview();
            }
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("path", (String) msg.obj);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
