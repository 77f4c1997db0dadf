/*
 * Deletes one file when run; VideoPickFragment starts it on a new thread for event 113, and
 * delete's result is ignored.
 */
package com.solvitro.groupon.core.publish.Video;

import java.io.File;

final class FileDeleteRunnable implements Runnable {
    final VideoPickFragment fragment;
    final File file;

    FileDeleteRunnable(VideoPickFragment videoPickFragment, File file) {
        this.fragment = videoPickFragment;
        this.file = file;
    }

    @Override
    public final void run() {
        this.file.delete();
    }
}
