/*
 * Connects MerchantOldThemeActivity to its layout for Butter Knife. bind finds each required view
 * in source by id, casts it to the target field's type and stores it, then attaches click
 * listeners to the share and back views. unbind nulls the five view fields.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantOldThemeActivity$$ViewBinder<T extends MerchantOldThemeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView takes a description naming the field or method, and that text appears in the
   * error raised when the id is missing from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.scrollTab = finder.castView((View) finder.findRequiredView(source, R.id.old_theme_tab, "field 'scrollTab'"), R.id.old_theme_tab, "field 'scrollTab'");
    target.tabHorizontalScrollView = finder.castView((View) finder.findRequiredView(source, R.id.old_theme_tab_scroll, "field 'tabHorizontalScrollView'"), R.id.old_theme_tab_scroll, "field 'tabHorizontalScrollView'");
    target.tabRightImageView = finder.castView((View) finder.findRequiredView(source, R.id.iv_tab_right, "field 'tabRightImageView'"), R.id.iv_tab_right, "field 'tabRightImageView'");
    target.tabLeftImageView = finder.castView((View) finder.findRequiredView(source, R.id.iv_tab_left, "field 'tabLeftImageView'"), R.id.iv_tab_left, "field 'tabLeftImageView'");
    target.allTheme = finder.castView((View) finder.findRequiredView(source, R.id.vp_all_theme, "field 'allTheme'"), R.id.vp_all_theme, "field 'allTheme'");
    ((View) finder.findRequiredView(source, R.id.iv_all_theme_share, "method 'share'")).setOnClickListener(
      new ShareClickListener(this, target));
    ((View) finder.findRequiredView(source, R.id.mer_old_theme_back, "method 'onClick'")).setOnClickListener(
      new ActivityClickListener(this, target));
  }

  /**
   * Only the five view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.scrollTab = null;
    target.tabHorizontalScrollView = null;
    target.tabRightImageView = null;
    target.tabLeftImageView = null;
    target.allTheme = null;
  }
}
