/*
 * Runnable that closes every open dialog through DialogUtil, detaches the GPU image views held by
 * the shared PublishDraft, and then finishes the activity that hosts the filter fragment.
 */
package com.solvitro.groupon.core.publish;

import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.core.publish.ui.PreImageView;

final class ClearImagesTask implements Runnable {
    final PublishFilterFragment fragment;

    ClearImagesTask(PublishFilterFragment fragmentx) {
        this.fragment = fragmentx;
    }

    @Override
    public final void run() {
        DialogUtil.dismissAll();
        PublishDraft draft = PublishDraft.getInstance();

        // Each view is emptied and its reference set to null, so a second run skips entries that
        // are already null.
        for (int i = 0; i < draft.imageViews.size(); i++) {
            final PreImageView piv = draft.imageViews.get(i);
            if (piv.gpuImageView != null) {
                piv.gpuImageView.removeAllViews();
                piv.gpuImageView = null;
            }
        }
        fragment.getActivity().finish();
    }
}
