/*
 * Copies the fragment's four views out of a source view into its fields, casting each one to its
 * field's type. ButterKnife's required-view lookup fails if any of the ids is absent. unbind nulls
 * the same four fields, so the fragment stops holding the views.
 */
package com.solvitro.groupon.core.user.collection;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class CollectionFragment$$ViewBinder<T extends CollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_collection_recyclerview, "field 'mCollectionListView'");
    target.mCollectionListView = finder.castView(view, R.id.id_collection_recyclerview, "field 'mCollectionListView'");
    view = finder.findRequiredView(source, R.id.id_collection_edit_bottom_bar, "field 'mEditCheckBar'");
    // The bottom bar field is a plain View, so it is stored without the cast the other three
    // fields get.
    target.mEditCheckBar = view;
    view = finder.findRequiredView(source, R.id.id_collection_edit_check_all, "field 'mEditCheckAllBtn'");
    target.mEditCheckAllBtn = finder.castView(view, R.id.id_collection_edit_check_all, "field 'mEditCheckAllBtn'");
    view = finder.findRequiredView(source, R.id.id_collection_edit_delete, "field 'mEditDeleteBtn'");
    target.mEditDeleteBtn = finder.castView(view, R.id.id_collection_edit_delete, "field 'mEditDeleteBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mCollectionListView = null;
    target.mEditCheckBar = null;
    target.mEditCheckAllBtn = null;
    target.mEditDeleteBtn = null;
  }
}
