/*
 * Uploads one image on tap. It takes the entry at index from the parallel items and files lists,
 * sends them as one-element lists through shareImages with the fragment as listener, hides the
 * close view and counts one more upload in progress.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

final class SingleImageShareClickListener implements View.OnClickListener {
    final FoodNotesFragment fragment;
    final ArrayList items;
    final int index;
    final ArrayList files;
    final TextView closeView;

    SingleImageShareClickListener(FoodNotesFragment fragment, ArrayList items, int index, ArrayList files, TextView closeView) {

        this.fragment = fragment;
        this.items = items;
        this.index = index;
        this.files = files;
        this.closeView = closeView;
    }

    @Override
    public void onClick(View view) {

        // items supplies the sequence values for the upload, so it must line up with files by
        // index.
        ArrayList selectedItems = new ArrayList();
        ArrayList selectedFiles = new ArrayList();
        selectedItems.add(items.get(index));
        selectedFiles.add(files.get(index));
        FoodNotesShareClient.getInstance().shareImages(fragment, selectedItems, selectedFiles);
        closeView.setVisibility(View.GONE);
        fragment.uploadingCount += 1;
    }
}
