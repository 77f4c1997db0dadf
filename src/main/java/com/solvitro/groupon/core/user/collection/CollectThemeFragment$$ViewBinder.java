/*
 * Binds CollectThemeFragment's views by id. It looks up each required view, stores three of them
 * in the fragment's fields and attaches click listeners, built from this binder and the target, to
 * the check-all button and the delete view. unbind clears the three fields.
 */
package com.solvitro.groupon.core.user.collection;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class CollectThemeFragment$$ViewBinder<T extends CollectThemeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.collection_theme_recyclerview, "field 'mCollectionThemeRecyclerview'");
    target.mCollectionThemeRecyclerview = finder.castView(view, R.id.collection_theme_recyclerview, "field 'mCollectionThemeRecyclerview'");
    view = finder.findRequiredView(source, R.id.collection_edit_check_all, "field 'mEditCheckAllBtn' and method 'onClick'");
    target.mEditCheckAllBtn = finder.castView(view, R.id.collection_edit_check_all, "field 'mEditCheckAllBtn'");
    view.setOnClickListener(new CollectThemeClickListenerA(this, target));
    view = finder.findRequiredView(source, R.id.collection_edit_bottom_bar, "field 'mEditCheckBar'");
    target.mEditCheckBar = view;
    // The delete view is not stored in a field; it is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.collection_edit_delete, "method 'onClick'");
    view.setOnClickListener(new CollectThemeClickListenerB(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mCollectionThemeRecyclerview = null;
    target.mEditCheckAllBtn = null;
    target.mEditCheckBar = null;
  }
}
