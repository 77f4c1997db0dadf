/*
 * Binds MerchantThemeActivity's back button, old-theme link, title and merchant list to their
 * layout views for Butter Knife, and nulls those four fields on unbind.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantThemeActivity$$ViewBinder<T extends MerchantThemeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails with the quoted field description when the id is
   * absent from source, and castView checks the view against the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mThemeBack = finder.castView((View) finder.findRequiredView(source, R.id.mer_theme_back, "field 'mThemeBack'"), R.id.mer_theme_back, "field 'mThemeBack'");
    target.mOldTheme = finder.castView((View) finder.findRequiredView(source, R.id.mer_theme_old, "field 'mOldTheme'"), R.id.mer_theme_old, "field 'mOldTheme'");
    target.mThemeTitle = finder.castView((View) finder.findRequiredView(source, R.id.mer_theme_title, "field 'mThemeTitle'"), R.id.mer_theme_title, "field 'mThemeTitle'");
    target.mThemeRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.mer_theme_recyclerview, "field 'mThemeRecyclerView'"), R.id.mer_theme_recyclerview, "field 'mThemeRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mThemeBack = null;
    target.mOldTheme = null;
    target.mThemeTitle = null;
    target.mThemeRecyclerView = null;
  }
}
