/*
 * Binds the six views of a search result row to the holder's fields by resource id, and clears
 * them again on unbind. findRequiredView fails when a view is missing, and its message names the
 * field. castView then casts the view to the field's type. unbind sets each of the six fields to
 * null so the holder drops its view references.
 */
package com.solvitro.groupon.core.merchant.map;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class SearchRecyclerAdapter$SearchRecyclerHolder$$ViewBinder<T extends SearchRecyclerAdapter.SearchRecyclerHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each id is used only to describe the field in error messages.
    view = finder.findRequiredView(source, R.id.item_map_shop_img, "field 'itemMapShopImg'");
    target.itemMapShopImg = finder.castView(view, R.id.item_map_shop_img, "field 'itemMapShopImg'");
    view = finder.findRequiredView(source, R.id.item_map_shop_name, "field 'itemMapShopName'");
    target.itemMapShopName = finder.castView(view, R.id.item_map_shop_name, "field 'itemMapShopName'");
    view = finder.findRequiredView(source, R.id.item_shop_price, "field 'itemShopPrice'");
    target.itemShopPrice = finder.castView(view, R.id.item_shop_price, "field 'itemShopPrice'");
    view = finder.findRequiredView(source, R.id.item_shop_source, "field 'itemShopSource'");
    target.itemShopSource = finder.castView(view, R.id.item_shop_source, "field 'itemShopSource'");
    view = finder.findRequiredView(source, R.id.item_shop_address, "field 'itemShopAddress'");
    target.itemShopAddress = finder.castView(view, R.id.item_shop_address, "field 'itemShopAddress'");
    view = finder.findRequiredView(source, R.id.item_map_shop_distance, "field 'itemMapShopDistance'");
    target.itemMapShopDistance = finder.castView(view, R.id.item_map_shop_distance, "field 'itemMapShopDistance'");
  }

  /**
   * This must mirror bind: any field added there needs a matching null assignment here.
   */
  @Override
  public void unbind(T target) {
    target.itemMapShopImg = null;
    target.itemMapShopName = null;
    target.itemShopPrice = null;
    target.itemShopSource = null;
    target.itemShopAddress = null;
    target.itemMapShopDistance = null;
  }
}
