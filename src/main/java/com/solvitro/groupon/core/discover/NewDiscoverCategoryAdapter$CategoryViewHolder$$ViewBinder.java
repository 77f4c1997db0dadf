/*
 * Binds a NewDiscoverCategoryAdapter.CategoryViewHolder to its item view. bind finds the
 * container, the category image, the name text and the small image by id and stores each in the
 * holder, failing on any missing id, and unbind nulls all four fields.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class NewDiscoverCategoryAdapter$CategoryViewHolder$$ViewBinder<T extends NewDiscoverCategoryAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the item view that the holder's constructor passes to ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.rl_new_discover_dynamic_category, "field 'relativeLayoutDynamicCategory'");
    target.relativeLayoutDynamicCategory = finder.castView(view, R.id.rl_new_discover_dynamic_category, "field 'relativeLayoutDynamicCategory'");
    view = finder.findRequiredView(source, R.id.iv_new_discover_category, "field 'imageViewDynamicCategory'");
    target.imageViewDynamicCategory = finder.castView(view, R.id.iv_new_discover_category, "field 'imageViewDynamicCategory'");
    view = finder.findRequiredView(source, R.id.tv_new_discover_category, "field 'textViewDynamicCategory'");
    target.textViewDynamicCategory = finder.castView(view, R.id.tv_new_discover_category, "field 'textViewDynamicCategory'");
    view = finder.findRequiredView(source, R.id.iv_new_discover_category_group, "field 'smallImageView'");
    target.smallImageView = finder.castView(view, R.id.iv_new_discover_category_group, "field 'smallImageView'");
  }

  /**
   * Clears exactly the four fields that bind set, so the holder keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.relativeLayoutDynamicCategory = null;
    target.imageViewDynamicCategory = null;
    target.textViewDynamicCategory = null;
    target.smallImageView = null;
  }
}
