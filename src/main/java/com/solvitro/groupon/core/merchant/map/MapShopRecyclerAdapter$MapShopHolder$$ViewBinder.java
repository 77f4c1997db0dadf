/*
 * ButterKnife binder for MapShopRecyclerAdapter's row holder: bind looks up each of the ten row
 * views by resource id in source and casts it to the field's type, and unbind clears the same ten
 * fields. MapShopHolder runs ButterKnife.bind only when built with bindViews true, so holders
 * built with false never pass through here and keep these fields null.
 */
package com.solvitro.groupon.core.merchant.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MapShopRecyclerAdapter$MapShopHolder$$ViewBinder<T extends MapShopRecyclerAdapter.MapShopHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    // findRequiredView throws when the id is absent from the inflated row, and the quoted string
    // names the field in that error; castView then checks the found view against ImageView and
    // fails if the layout used another type.
    holder.itemShopImg = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_shop_img, "field 'itemShopImg'"), R.id.item_shop_img, "field 'itemShopImg'"));
    holder.itemShopName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_shop_name, "field 'itemShopName'"), R.id.item_shop_name, "field 'itemShopName'"));
    holder.itemShopPrice = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_shop_price, "field 'itemShopPrice'"), R.id.item_shop_price, "field 'itemShopPrice'"));
    holder.itemShopSource = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_shop_source, "field 'itemShopSource'"), R.id.item_shop_source, "field 'itemShopSource'"));
    holder.itemShopAddress = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_shop_address, "field 'itemShopAddress'"), R.id.item_shop_address, "field 'itemShopAddress'"));
    holder.itemShopDistance = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_shop_distance, "field 'itemShopDistance'"), R.id.item_shop_distance, "field 'itemShopDistance'"));
    holder.itemShopActivityImg = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_shop_activity_img, "field 'itemShopActivityImg'"), R.id.item_shop_activity_img, "field 'itemShopActivityImg'"));
    // The three action areas are bound as FrameLayout, so item_map_shop must declare these ids as
    // FrameLayout or a subclass, or castView fails while the row is being bound.
    holder.itemShopGoThere = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_shop_go_there, "field 'itemShopGoThere'"), R.id.item_shop_go_there, "field 'itemShopGoThere'"));
    holder.itemShopPhone = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_shop_phone, "field 'itemShopPhone'"), R.id.item_shop_phone, "field 'itemShopPhone'"));
    holder.itemShopDetail = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_shop_detail, "field 'itemShopDetail'"), R.id.item_shop_detail, "field 'itemShopDetail'"));
  }
  
  @Override
  public void unbind(T holder)
  {
    // Nulling the fields drops the holder's references to the row views; each field bind assigned
    // is cleared here.
    holder.itemShopImg = null;
    holder.itemShopName = null;
    holder.itemShopPrice = null;
    holder.itemShopSource = null;
    holder.itemShopAddress = null;
    holder.itemShopDistance = null;
    holder.itemShopActivityImg = null;
    holder.itemShopGoThere = null;
    holder.itemShopPhone = null;
    holder.itemShopDetail = null;
  }
}
