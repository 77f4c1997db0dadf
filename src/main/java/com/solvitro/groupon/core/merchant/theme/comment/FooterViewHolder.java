/*
 * Sub-holder that CommentViewHolder creates for header and no-more rows; it keeps no view fields,
 * running only ButterKnife bind on creation and unbind in finalize.
 */
package com.solvitro.groupon.core.merchant.theme.comment;

import android.view.View;

import butterknife.ButterKnife;

/**
 * 尾部"无更多评价"item
 */
public final class FooterViewHolder {

    public FooterViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        ButterKnife.unbind(this);
    }
}
