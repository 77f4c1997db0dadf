/*
 * Starts a video upload on tap. It shows the progress view, sends the file at filePath with the
 * row's item number as its sequence, routes progress back to the same view through
 * UploadProgressForwarder, hides the sending view and counts one more upload.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;
import android.widget.TextView;

import com.solvitro.groupon.core.publish.ui.UpLoadProgress;

import java.io.File;

final class UploadClickListener implements View.OnClickListener {
    final FoodNotesFragment fragment;
    final UpLoadProgress progress;
    final TextView sendingView;
    final String filePath;

    UploadClickListener(FoodNotesFragment fragment, UpLoadProgress progress, String filePath, TextView sendingView) {
        this.fragment = fragment;
        this.progress = progress;
        this.filePath = filePath;
        this.sendingView = sendingView;

    }

    @Override
    public final void onClick(View view) {
        if (progress.getVisibility() == View.GONE) {
            progress.setVisibility(View.VISIBLE);
        }
        // The row is found two levels above the clicked view, so the button must sit exactly two
        // levels deep in a contentLinearLayout child; that row's index picks the item whose
        // getId() becomes the sequence.
        FoodNotesShareClient.getInstance().shareVideo(fragment, fragment.items.get(fragment.contentLinearLayout.indexOfChild((View) view.getParent().getParent())).getId(), new File(filePath), new UploadProgressForwarder(this));
        sendingView.setVisibility(View.GONE);
        progress.setProgress(0.0f);
        fragment.uploadingCount += 1;

    }
}
