/*
 * Binds the ten views of one information list row onto an InfoViewHolder for ButterKnife; the
 * InfoViewHolder constructor reaches it through ButterKnife.bind when its flag is 0. bind looks
 * each id up with findRequiredView, which fails with the quoted field description when the layout
 * lacks that id. castView converts the seven typed fields to their declared TextView or ImageView
 * types, and the three plain View fields are assigned directly. unbind sets each of those fields
 * back to null, so the holder stops referencing the views.
 */
package com.solvitro.groupon.core.information;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class InforecycleViewAdapter$InfoViewHolder$$ViewBinder<T extends InforecycleViewAdapter.InfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted strings only name the target field in the failure message.
    view = finder.findRequiredView(source, R.id.item_information_view, "field 'inforViewCount'");
    target.inforViewCount = finder.castView(view, R.id.item_information_view, "field 'inforViewCount'");
    view = finder.findRequiredView(source, R.id.item_information_content, "field 'inforContent'");
    target.inforContent = finder.castView(view, R.id.item_information_content, "field 'inforContent'");
    view = finder.findRequiredView(source, R.id.item_information_praise, "field 'inforPraise'");
    target.inforPraise = finder.castView(view, R.id.item_information_praise, "field 'inforPraise'");
    view = finder.findRequiredView(source, R.id.item_information_image, "field 'inforImage'");
    target.inforImage = finder.castView(view, R.id.item_information_image, "field 'inforImage'");
    view = finder.findRequiredView(source, R.id.item_information_sub_theme_text, "field 'subThemeText'");
    target.subThemeText = finder.castView(view, R.id.item_information_sub_theme_text, "field 'subThemeText'");
    view = finder.findRequiredView(source, R.id.item_information_time, "field 'inforTime'");
    target.inforTime = finder.castView(view, R.id.item_information_time, "field 'inforTime'");
    view = finder.findRequiredView(source, R.id.item_information_title, "field 'inforTitle'");
    target.inforTitle = finder.castView(view, R.id.item_information_title, "field 'inforTitle'");
    view = finder.findRequiredView(source, R.id.item_information_theme_layout, "field 'themeLayout'");
    // themeLayout, itemLayout and informationItemLine are declared as View, so no cast is needed.
    target.themeLayout = view;
    view = finder.findRequiredView(source, R.id.item_information_item_layout, "field 'itemLayout'");
    target.itemLayout = view;
    view = finder.findRequiredView(source, R.id.information_item_line, "field 'informationItemLine'");
    target.informationItemLine = view;
  }

  @Override
  public void unbind(T target) {
    target.inforViewCount = null;
    target.inforContent = null;
    target.inforPraise = null;
    target.inforImage = null;
    target.subThemeText = null;
    target.inforTime = null;
    target.inforTitle = null;
    target.themeLayout = null;
    target.itemLayout = null;
    target.informationItemLine = null;
  }
}
