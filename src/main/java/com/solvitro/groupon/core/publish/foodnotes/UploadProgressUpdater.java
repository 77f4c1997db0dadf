/*
 * Upload progress listener that writes each reported value straight into the given UpLoadProgress
 * view; it holds the fragment alongside that view.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import com.solvitro.groupon.core.publish.ui.UpLoadProgress;
import com.solvitro.groupon.core.NetworkRequest;

final class UploadProgressUpdater implements NetworkRequest.ProgressListener {
    final FoodNotesFragment fragment;
    final UpLoadProgress progress;

    UploadProgressUpdater(FoodNotesFragment fragment, UpLoadProgress progress) {

        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public final void onProgress(float progress) {

        // this.progress is needed because the parameter of the same name shadows the field.
        this.progress.setProgress(progress);
    }
}
