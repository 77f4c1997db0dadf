/*
 * Binds the fragment's list view, its edit bar and the bar's two buttons to fields. It also gives
 * the check-all and delete buttons listener objects built from this binder and the target
 * fragment. bind resolves each id with findRequiredView, which fails with the quoted description
 * if the layout lacks it, and unbind nulls the four fields.
 */
package com.solvitro.groupon.core.user.collection;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

@SuppressWarnings("unchecked")
public class CollectionEatFragment$$ViewBinder<T extends CollectionEatFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        target.commentRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.comment_recycler_view, "field 'commentRecyclerView'"), R.id.comment_recycler_view, "field 'commentRecyclerView'");
        target.idCollectionEditBottomBar = finder.castView((View) finder.findRequiredView(source, R.id.id_collection_edit_bottom_bar, "field 'idCollectionEditBottomBar'"), R.id.id_collection_edit_bottom_bar, "field 'idCollectionEditBottomBar'");
        // The found view is kept in view so that the same object receives both the field
        // assignment and the click listener.
        view = finder.findRequiredView(source, R.id.id_collection_edit_check_all, "field 'idCollectionEditCheckAll' and method 'onClick'");
        target.idCollectionEditCheckAll = finder.castView(view, R.id.id_collection_edit_check_all, "field 'idCollectionEditCheckAll'");
        view.setOnClickListener(new CollectionEatClickListenerA(this, target));
        view = finder.findRequiredView(source, R.id.id_collection_edit_delete, "field 'idCollectionEditDelete' and method 'onClick'");
        target.idCollectionEditDelete = finder.castView(view, R.id.id_collection_edit_delete, "field 'idCollectionEditDelete'");
        view.setOnClickListener(new CollectionEatClickListenerB(this, target));
    }

    /**
     * The views keep the listeners set in bind; only the fragment's references are dropped.
     */
    @Override public void unbind(T target) {
        target.commentRecyclerView = null;
        target.idCollectionEditBottomBar = null;
        target.idCollectionEditCheckAll = null;
        target.idCollectionEditDelete = null;
    }
}
