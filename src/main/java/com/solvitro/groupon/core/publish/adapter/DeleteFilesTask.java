/*
 * Deletes a picked file and its cache file off the main thread; DeleteImageClickListener runs it
 * on a new Thread.
 */
package com.solvitro.groupon.core.publish.adapter;

import java.io.File;

final class DeleteFilesTask implements Runnable {
    final DeleteImageClickListener owner;
    final File sourceFile;
    final File cacheFile;

    DeleteFilesTask(DeleteImageClickListener owner, File sourceFile, File cacheFile) {
        this.owner = owner;
        this.sourceFile = sourceFile;
        this.cacheFile = cacheFile;
    }

    public final void run() {
        // The results of File.delete are ignored, so a failed deletion is not reported.
        this.sourceFile.delete();
        this.cacheFile.delete();
    }
}
