/*
 * Binds CollectionMerFragment's four view fields to views found by id in the given source, and
 * clears them again on unbind.
 */
package com.solvitro.groupon.core.user.collection;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class CollectionMerFragment$$ViewBinder<T extends com.solvitro.groupon.core.user.collection.CollectionMerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with its description string, e.g. "field 'mRecyclerView'", when
   * the id is absent, and castView checks the view against the field's type; mEditCheckBar needs
   * no cast because it is a plain View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collection_merchant_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (UltimateRecyclerView) finder.castView(view, R.id.collection_merchant_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.collection_edit_bottom_bar, "field 'mEditCheckBar'");
    target.mEditCheckBar = view;
    view = finder.findRequiredView(source, R.id.collection_edit_check_all, "field 'mEditCheckAllBtn'");
    target.mEditCheckAllBtn = (Button) finder.castView(view, R.id.collection_edit_check_all, "field 'mEditCheckAllBtn'");
    view = finder.findRequiredView(source, R.id.collection_edit_delete, "field 'mEditDeleteBtn'");
    target.mEditDeleteBtn = (Button) finder.castView(view, R.id.collection_edit_delete, "field 'mEditDeleteBtn'");
  }

  /**
   * After this every bound field is null; a later bind fills all four again.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEditCheckBar = null;
    target.mEditCheckAllBtn = null;
    target.mEditDeleteBtn = null;
  }
}
