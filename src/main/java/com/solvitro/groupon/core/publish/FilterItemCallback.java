/*
 * Delete callback that FilterItemClickListener passes to LabelUtils.addLabel; onDelete is empty,
 * so removing a label does nothing here.
 */
package com.solvitro.groupon.core.publish;

import com.solvitro.groupon.core.publish.util.LabelUtils;

final class FilterItemCallback implements LabelUtils.DeleteCallback {
    final FilterItemClickListener listener;

    FilterItemCallback(FilterItemClickListener filterItemClickListener) {
        this.listener = filterItemClickListener;
    }

    @Override
    public final void onDelete() {
    }
}
