/*
 * Scroll callback for the information list. It records the first completely visible position from
 * the recycler's LinearLayoutManager into firstVisiblePosition and sets hasMore on the fragment.
 */
package com.solvitro.groupon.core.information;

import android.support.v7.widget.LinearLayoutManager;

import com.marshalchen.ultimaterecyclerview.h;

final class InformationListScrollListener
        implements h {
    final InformationListFragment fragment;

    InformationListScrollListener(InformationListFragment paramInformationListFragment) {
        this.fragment = paramInformationListFragment;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(int paramInt) {
        if (paramInt <= 1) {
            this.fragment.hasMore = true;
        } else {
            this.fragment.hasMore = false;
        }
        // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible.
        this.fragment.firstVisiblePosition = ((LinearLayoutManager) this.fragment.informationList.b.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // Because hasMore is set again here, it ends up true only when the first fully visible
        // item is position 1, whatever value paramInt had.
        if (this.fragment.firstVisiblePosition == 1) {
            this.fragment.hasMore = true;
        } else {
            this.fragment.hasMore = false;
        }
    }

    @Override
    public final void b() {
    }
}
