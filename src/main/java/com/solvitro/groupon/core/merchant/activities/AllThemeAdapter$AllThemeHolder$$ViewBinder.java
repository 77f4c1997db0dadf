/*
 * Finds the iv_item_theme view in the source and casts it into the holder's itemTheme field.
 * findRequiredView requires the view to exist in the layout, and unbind nulls the field again so
 * the holder drops its view reference.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class AllThemeAdapter$AllThemeHolder$$ViewBinder<T extends AllThemeAdapter.AllThemeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_item_theme, "field 'itemTheme'");
    target.itemTheme = (ImageView) finder.castView(view, R.id.iv_item_theme, "field 'itemTheme'");
  }

  @Override public void unbind(T target) {
    target.itemTheme = null;
  }
}
