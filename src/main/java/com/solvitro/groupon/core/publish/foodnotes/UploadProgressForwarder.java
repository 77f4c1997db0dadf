/*
 * Forwards upload progress to the UpLoadProgress view held by the UploadClickListener that created
 * it, so each upload updates its own row.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import com.solvitro.groupon.core.NetworkRequest;

final class UploadProgressForwarder implements NetworkRequest.ProgressListener {
    final UploadClickListener parent;

    UploadProgressForwarder(UploadClickListener uploadClickListener) {

        this.parent = uploadClickListener;
    }

    @Override
    public final void onProgress(float progress) {
        this.parent.progress.setProgress(progress);
    }
}
