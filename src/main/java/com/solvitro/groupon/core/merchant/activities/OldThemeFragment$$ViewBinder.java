/*
 * Binds OldThemeFragment's theme list to the required all_theme_recycler_view in source for Butter
 * Knife, failing if that id is absent, and clears the field on unbind.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class OldThemeFragment$$ViewBinder<T extends OldThemeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mAllThemeRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.all_theme_recycler_view, "field 'mAllThemeRecyclerView'"), R.id.all_theme_recycler_view, "field 'mAllThemeRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mAllThemeRecyclerView = null;
  }
}
