/*
 * Binds one adapter position to a click handler. The handler reports that position, the adapter's
 * face path count and the name at that position to the adapter's clickListener, passing null as
 * the name when faceNames has no entry there.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

final class FaceClickListener implements View.OnClickListener {
    final ChatFaceRVAdapter adapter;
    final int position;

    FaceClickListener(ChatFaceRVAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.clickListener.onFaceSelected(position, adapter.facePaths.size(), position < adapter.faceNames.size()?(String) adapter.faceNames.get(position):null);
    }
}
