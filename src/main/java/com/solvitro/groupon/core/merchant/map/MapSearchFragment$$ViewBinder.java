/*
 * Connects MapSearchFragment's layout views to its fields and its click handling. bind finds each
 * view by resource id inside source and casts it into the matching field. For the six clickable
 * ids it attaches a debouncing listener that forwards to the fragment's single onClick. unbind
 * sets to null the eight fields that bind filled. bind has to run once the layout exists and
 * before the fragment reads any of these fields.
 */
package com.solvitro.groupon.core.merchant.map;

import android.view.View;

public class MapSearchFragment$$ViewBinder<T extends com.solvitro.groupon.core.merchant.map.MapSearchFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws when an id is missing, and the quoted description names the field or
   * method in that error. If a layout change drops one of these ids, bind fails at once instead of
   * leaving a field null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.solvitro.customer.R.id.map_search_merchant, "field 'mapSearchMerchant'");
    target.mapSearchMerchant = finder.castView(view, com.solvitro.customer.R.id.map_search_merchant, "field 'mapSearchMerchant'");
    view = finder.findRequiredView(source, com.solvitro.customer.R.id.map_search_bar, "field 'mMapSearchBar'");
    target.mMapSearchBar = finder.castView(view, com.solvitro.customer.R.id.map_search_bar, "field 'mMapSearchBar'");
    view = finder.findRequiredView(source, com.solvitro.customer.R.id.map_search_edit, "field 'mMapSearchEdit'");
    target.mMapSearchEdit = finder.castView(view, com.solvitro.customer.R.id.map_search_edit, "field 'mMapSearchEdit'");
    // This view is kept in a field and also gets a click listener, so its description names both.
    view = finder.findRequiredView(source, com.solvitro.customer.R.id.map_search__but, "field 'mSearchBut' and method 'onClick'");
    target.mSearchBut = finder.castView(view, com.solvitro.customer.R.id.map_search__but, "field 'mSearchBut'");
    // DebouncingOnClickListener drops repeat clicks that come in quick succession and passes a
    // click on to doClick. Every listener here calls the same target.onClick, which tells the
    // buttons apart by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.solvitro.customer.R.id.map_shop_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, com.solvitro.customer.R.id.map_shop_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, com.solvitro.customer.R.id.map_shop_list_layout, "field 'mShopListLayout'");
    target.mShopListLayout = finder.castView(view, com.solvitro.customer.R.id.map_shop_list_layout, "field 'mShopListLayout'");
    view = finder.findRequiredView(source, com.solvitro.customer.R.id.map_shop_down_arrow, "field 'mArrow'");
    target.mArrow = finder.castView(view, com.solvitro.customer.R.id.map_shop_down_arrow, "field 'mArrow'");
    view = finder.findRequiredView(source, com.solvitro.customer.R.id.map_search_list, "field 'mListBut' and method 'onClick'");
    target.mListBut = finder.castView(view, com.solvitro.customer.R.id.map_search_list, "field 'mListBut'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // map_back, map_search_clear, map_shop_slide_top and map_shop_location are looked up only to
    // attach listeners. No field keeps them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, com.solvitro.customer.R.id.map_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.solvitro.customer.R.id.map_search_clear, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.solvitro.customer.R.id.map_shop_slide_top, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.solvitro.customer.R.id.map_shop_location, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the eight view fields assigned in bind. The click listeners attached in bind are
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.mapSearchMerchant = null;
    target.mMapSearchBar = null;
    target.mMapSearchEdit = null;
    target.mSearchBut = null;
    target.mRecyclerView = null;
    target.mShopListLayout = null;
    target.mArrow = null;
    target.mListBut = null;
  }
}
