/*
 * Handles a tap on grid position i of VideoPickFragment. Positions past the video list start the
 * camera screen, first asking for camera and audio permissions on API 23 and later. Other
 * positions check the file size, then either open PublishActivity or return the chosen video and
 * thumbnail to the caller, depending on isShow.
 */
package com.solvitro.groupon.core.publish.Video;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.core.publish.PublishActivity;
import com.solvitro.groupon.core.publish.adapter.VideoPickRecAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

final class VideoPickItemClickListener implements VideoPickRecAdapter.VideoPickListener {
    final VideoPickFragment fragment;

    VideoPickItemClickListener(VideoPickFragment videoPickFragment) {
        this.fragment = videoPickFragment;
    }

    @Override
    public final void onPick(int i) {
        File file = null;
        // Positions past the video list open the camera
        if (i >= this.fragment.videoPaths.size()) {
            // Below API 23 the permissions are granted at install time, so the camera screen opens
            // directly.
            if (Build.VERSION.SDK_INT >= 23) {
                // Both checks must return 0 (PERMISSION_GRANTED) for the request to be skipped.
                if (ContextCompat.checkSelfPermission(this.fragment.getActivity(), "android.permission.CAMERA") == 0 && ContextCompat.checkSelfPermission(this.fragment.getActivity(), "android.permission.RECORD_AUDIO") == 0) {
                    this.fragment.startShootActivity();
                } else {
                    // Request code 2 matches the fragment's permissionRequestCode, so the answer
                    // arrives in its onRequestPermissionsResult, which starts the camera screen
                    // only if both permissions are granted.
                    this.fragment.requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 2);
                }
            } else {
                this.fragment.startShootActivity();
            }
            // The action is tracked whether the camera opened or a permission request was made.
            UserActionTracker.getInstance().trackAction("\u7f16\u8f91");
            return;
        }
        // Here i is below the list size, so the list is non-empty and file gets set.
        if (!(this.fragment.videoPaths == null || this.fragment.videoPaths.size() <= 0)) {
            file = new File((String) this.fragment.videoPaths.get(i));
        }
        try {
            FileInputStream in = new FileInputStream(file);
            // For a FileInputStream on a regular file, available gives the remaining bytes, which
            // here is the whole file size.
            long size = (long) in.available();
            in.close();
            // A file of 16672359 bytes or more is refused with a toast; if reading the size fails,
            // the error is only logged and the pick continues.
            if (size > 16672358) {
                Toast.makeText(this.fragment.getActivity(), "视频过大，无法上传", 0).show();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // The merchant extras are sent only as a pair; type and topicId are each sent only when
        // non-null.
        if (!(this.fragment.merchantId == null || this.fragment.merchantName == null)) {
            intent.putExtra("merchantId", this.fragment.merchantId);
            intent.putExtra("merchantName", this.fragment.merchantName);
        }
        if (this.fragment.type != null) {
            intent.putExtra("type", this.fragment.type);
        }
        if (this.fragment.topicId != null) {
            intent.putExtra("topicId", this.fragment.topicId);
        }
        // With publishing true nothing opens, but the action is still tracked below.
        if (!this.fragment.publishing) {
            if (this.fragment.isShow) {
                // Show mode: opens PublishActivity with the video path and closes this screen.
                intent.setClass(this.fragment.getActivity(), PublishActivity.class);
                intent.putExtra("path", (String) this.fragment.videoPaths.get(i));
                this.fragment.getActivity().startActivity(intent);
                this.fragment.getActivity().finish();
            } else {
                // Picker mode: thumbnailPaths must hold an entry at i. Both paths go back with
                // result code -1, which is RESULT_OK.
                intent.putExtra("picturePath", (String) this.fragment.thumbnailPaths.get(i));
                intent.putExtra("path", (String) this.fragment.videoPaths.get(i));
                this.fragment.getActivity().setResult(-1, intent);
                this.fragment.getActivity().finish();
            }
        }
        UserActionTracker.getInstance().trackAction("编辑");
    }
}
