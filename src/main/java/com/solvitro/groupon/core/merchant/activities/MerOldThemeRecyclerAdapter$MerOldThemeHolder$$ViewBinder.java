/*
 * Wires seven views of a MerOldThemeHolder's source into its fields by id: the image; the title,
 * subtitle, time and review-count text views; the whole item view; and the checkbox. Each lookup
 * goes through findRequiredView, so a layout missing any of these ids fails at bind time instead
 * of leaving a null field. castView then converts the view to the field's type, and the id and
 * field name are passed along for its error message. unbind nulls the same seven fields, so a
 * released holder keeps no view references.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerOldThemeRecyclerAdapter$MerOldThemeHolder$$ViewBinder<T extends MerOldThemeRecyclerAdapter.MerOldThemeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.mer_old_theme_image, "field 'merOldThemeImage'");
    target.merOldThemeImage = (ImageView) finder.castView(view, R.id.mer_old_theme_image, "field 'merOldThemeImage'");
    view = (View) finder.findRequiredView(source, R.id.mer_old_theme_text_title, "field 'merOldThemeTextTitle'");
    target.merOldThemeTextTitle = (TextView) finder.castView(view, R.id.mer_old_theme_text_title, "field 'merOldThemeTextTitle'");
    view = (View) finder.findRequiredView(source, R.id.mer_old_theme_text_subtitle, "field 'merOldThemeTextSubtitle'");
    target.merOldThemeTextSubtitle = (TextView) finder.castView(view, R.id.mer_old_theme_text_subtitle, "field 'merOldThemeTextSubtitle'");
    view = (View) finder.findRequiredView(source, R.id.mer_old_theme_time, "field 'merOldThemeTime'");
    target.merOldThemeTime = (TextView) finder.castView(view, R.id.mer_old_theme_time, "field 'merOldThemeTime'");
    view = (View) finder.findRequiredView(source, R.id.mer_old_theme_item, "field 'mItem'");
    // mItem is declared as a plain View, so the found view is assigned directly without a castView
    // call.
    target.mItem = view;
    view = (View) finder.findRequiredView(source, R.id.collection_theme_checkbox, "field 'mDelectItem'");
    target.mDelectItem = (CheckBox) finder.castView(view, R.id.collection_theme_checkbox, "field 'mDelectItem'");
    view = (View) finder.findRequiredView(source, R.id.mer_old_theme_review_num, "field 'mReviewCount'");
    target.mReviewCount = (TextView) finder.castView(view, R.id.mer_old_theme_review_num, "field 'mReviewCount'");
  }

  @Override public void unbind(T target) {
    target.merOldThemeImage = null;
    target.merOldThemeTextTitle = null;
    target.merOldThemeTextSubtitle = null;
    target.merOldThemeTime = null;
    target.mItem = null;
    target.mDelectItem = null;
    target.mReviewCount = null;
  }
}
