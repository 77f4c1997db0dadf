/*
 * Item click handler for one group of paste images: the tapped image is added as a label to the
 * current PreImageView's overlay list and drawable overlay.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import com.solvitro.groupon.core.publish.model.PasteImage;
import com.solvitro.groupon.core.publish.util.LabelUtils;

import it.sephiroth.android.library.widget.AdapterView;

final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final PublishFilterFragment fragment;
    final int groupIndex;

    FilterItemClickListener(PublishFilterFragment fragmentx, int groupIndexx) {
        this.fragment = fragmentx;
        this.groupIndex = groupIndexx;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long id) {
        // groupIndex selects the group in the static LabelUtils.model, and itemIndex selects the
        // image in that group; for example, group 1 and item 4 read pastes[1].images[4].
        PasteImage pasteImage = LabelUtils.model.pastes.get(this.groupIndex).images.get(itemIndex);
        LabelUtils.addLabel(fragment.preImageViews.get(fragment.currentIndex).overlayList, fragment.preImageViews.get(fragment.currentIndex).drawableOverlay, fragment.getContext(), pasteImage, new FilterItemCallback(this));
    }
}
