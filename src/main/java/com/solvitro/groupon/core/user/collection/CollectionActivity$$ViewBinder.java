/*
 * Connects the nine view fields of a CollectionActivity to views found in the given source by
 * resource id, and releases them again. bind looks up each id with findRequiredView, which fails
 * with an error if the view is absent, then casts the view to the field's declared type. The
 * quoted field name passed with each call is used only to describe the field in that error. unbind
 * sets the same nine fields back to null so the activity stops referring to its views.
 */
package com.solvitro.groupon.core.user.collection;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast happens in one pass; if any id is missing, the fields assigned before it
   * stay set and the rest stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_collection_back, "field 'idCollectionBack'");
    target.idCollectionBack = finder.castView(view, R.id.id_collection_back, "field 'idCollectionBack'");
    view = finder.findRequiredView(source, R.id.id_collection_edit_btn, "field 'idCollectionEditBtn'");
    target.idCollectionEditBtn = finder.castView(view, R.id.id_collection_edit_btn, "field 'idCollectionEditBtn'");
    view = finder.findRequiredView(source, R.id.user_center_collect_viewpage, "field 'userCenterCollectViewpage'");
    target.userCenterCollectViewpage = finder.castView(view, R.id.user_center_collect_viewpage, "field 'userCenterCollectViewpage'");
    view = finder.findRequiredView(source, R.id.user_center_collect_slidebar, "field 'mSliderBar'");
    target.mSliderBar = finder.castView(view, R.id.user_center_collect_slidebar, "field 'mSliderBar'");
    view = finder.findRequiredView(source, R.id.collection_bar, "field 'mBottomBar'");
    target.mBottomBar = finder.castView(view, R.id.collection_bar, "field 'mBottomBar'");
    view = finder.findRequiredView(source, R.id.collection_merchant_slide_item, "field 'collectionMerchantItem'");
    target.collectionMerchantItem = finder.castView(view, R.id.collection_merchant_slide_item, "field 'collectionMerchantItem'");
    view = finder.findRequiredView(source, R.id.collection_article_slide_item, "field 'collectionArticleItem'");
    target.collectionArticleItem = finder.castView(view, R.id.collection_article_slide_item, "field 'collectionArticleItem'");
    view = finder.findRequiredView(source, R.id.collection_theme_slide_item, "field 'collectThemeItem'");
    target.collectThemeItem = finder.castView(view, R.id.collection_theme_slide_item, "field 'collectThemeItem'");
    view = finder.findRequiredView(source, R.id.collection_eat_slide_item, "field 'collectEatItem'");
    target.collectEatItem = finder.castView(view, R.id.collection_eat_slide_item, "field 'collectEatItem'");
  }

  /**
   * Clears exactly the fields that bind assigns, so the two lists must be kept in step when a
   * bound view is added or removed.
   */
  @Override public void unbind(T target) {
    target.idCollectionBack = null;
    target.idCollectionEditBtn = null;
    target.userCenterCollectViewpage = null;
    target.mSliderBar = null;
    target.mBottomBar = null;
    target.collectionMerchantItem = null;
    target.collectionArticleItem = null;
    target.collectThemeItem = null;
    target.collectEatItem = null;
  }
}
