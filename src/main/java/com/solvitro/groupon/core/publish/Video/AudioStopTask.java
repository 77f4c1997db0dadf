/*
 * Runs on its Timer thread one second after recording starts. It stops the shared recorder, then
 * releases it and deletes the audio file.
 */
package com.solvitro.groupon.core.publish.Video;

import android.media.MediaRecorder;

import java.io.File;
import java.util.TimerTask;

final class AudioStopTask extends TimerTask {
    final File audioFile;
    final AudioRecordRunnable recordTask;
    final MediaRecorder recorder;

    AudioStopTask(AudioRecordRunnable audioRecordRunnable, MediaRecorder mediaRecorder, File file) {
        this.recordTask = audioRecordRunnable;
        this.recorder = mediaRecorder;
        this.audioFile = file;
    }

    @Override
    public final void run() {
        try {
            this.recorder.stop();
        } finally {
            // The finally block frees the recorder and removes the file even when stop throws, as
            // MediaRecorder does if no audio was captured; the exception still leaves run.
            this.recorder.release();
            this.audioFile.delete();
        }
    }
}
