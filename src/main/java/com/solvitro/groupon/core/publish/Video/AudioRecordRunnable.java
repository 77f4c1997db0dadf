/*
 * Starts a MediaRecorder writing audio to a.mp3 in the saved-video directory. One second later it
 * hands the recorder and the file to AudioStopTask on a Timer thread, and that task stops the
 * recorder, releases it and deletes the file.
 */
package com.solvitro.groupon.core.publish.Video;

import android.media.MediaRecorder;

import com.solvitro.groupon.core.publish.util.StorageManager;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

final class AudioRecordRunnable implements Runnable {
    final ShootFragment fragment;

    AudioRecordRunnable(ShootFragment shootFragment) {
        this.fragment = shootFragment;
    }

    @Override
    public final void run() {
        MediaRecorder mediaRecorder = new MediaRecorder();
        StorageManager.getInstance();
        String videoSavedDir = StorageManager.getVideoSavedDir();
        File file = new File(videoSavedDir + "/a.mp3");
        try {
            // Source, output format and encoder are set before setOutputFile and prepare, which is
            // the order MediaRecorder requires; prepare is the call that can throw IOException
            // here.
            mediaRecorder.reset();
            mediaRecorder.setAudioSource(1);
            mediaRecorder.setOutputFormat(0);
            mediaRecorder.setAudioEncoder(0);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // The recorder is released on this path because no stop task is scheduled to free it.
            mediaRecorder.release();
            return;
        }
        // Stop the recorder and delete the file after one second
        new Timer().schedule(new AudioStopTask(this, mediaRecorder, file), 1000);
    }
}
