/*
 * Recycler adapter for MapSearchFragment's shop list: it keeps its own list of SearchShopData,
 * inflates item_map_shop rows and fills them with the shop's cover image, name, average price and
 * score, region, distance and an optional activity icon. Each bound row gets four click listeners
 * that carry the adapter and that row's shop. replaceItems swaps in a whole new result list and
 * sends remove and insert notifications around the swap. Holders made from a parent get their
 * views bound by ButterKnife; holders made from a bare view do not.
 */
package com.solvitro.groupon.core.merchant.map;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.response.SearchShopData;
import com.solvitro.groupon.common.util.ImageLoader;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

public final class MapShopRecyclerAdapter
  extends ah
{
  Context context;
  MapSearchFragment fragment;
  private ArrayList<SearchShopData> items = new ArrayList<>();
  
  public MapShopRecyclerAdapter(MapSearchFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final int a()
  {
    return items.size();
  }
  
  /**
   * The position doubles as the item id, so ids follow positions rather than shops and change
   * meaning whenever the list is replaced.
   */
  @Override
  public final long a(int position)
  {
    return position;
  }
  
  /**
   * Saves the parent's context, which onBindViewHolder later uses to load the price and score
   * format strings.
   */
  @Override
  public final RecyclerView.ViewHolder a(ViewGroup parent)
  {
    context = parent.getContext();
    return new MapShopHolder(LayoutInflater.from(context).inflate(R.layout.item_map_shop, parent, false), true);
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    MapShopHolder holder = (MapShopHolder)viewHolder;
    // Nothing is bound while items is empty, so the holder keeps whatever it showed before.
    if (items.size() > 0)
    {
      SearchShopData shop = items.get(position);
      ImageLoader.getInstance().display(shop.coverImage, holder.itemShopImg, R.drawable.icon_default_bg_c, 5);
      holder.itemShopName.setText(shop.merchantName);
      holder.itemShopPrice.setText(String.format(context.getResources().getString(R.string.format_text_merchant_avg_price), shop.avgPrice));
      holder.itemShopSource.setText(String.format(context.getResources().getString(R.string.formati_text_merchant_avh_source), shop.avgScore));
      holder.itemShopAddress.setText(shop.regionName);
      holder.itemShopDistance.setText(shop.distanceDesc);
      // The activity icon is made visible and loaded only when shop.icon is non-empty; otherwise
      // it is set to GONE so a recycled row does not keep the previous shop's icon.
      if (!TextUtils.isEmpty(shop.icon))
      {
        holder.itemShopActivityImg.setVisibility(0);
        ImageLoader.getInstance().display(shop.icon, holder.itemShopActivityImg);
      }
      else
      {
        holder.itemShopActivityImg.setVisibility(View.GONE);
      }
      // Fresh listeners are created on each bind so each captures the shop now at this position,
      // replacing the ones a recycled row held.
      holder.itemRootView.setOnClickListener(new ShopLocateClickListener(this, shop));
      holder.itemShopGoThere.setOnClickListener(new ShopPointClickListener(this, shop));
      holder.itemShopPhone.setOnClickListener(new DialShopClickListener(this, shop));
      holder.itemShopDetail.setOnClickListener(new ShopDetailsClickListener(this, shop));
    }
  }
  
  /**
   * Passes false, so ButterKnife does not run for this holder and its view fields and itemRootView
   * stay null.
   */
  @Override
  public final RecyclerView.ViewHolder a(View view)
  {
    return new MapShopHolder(view, false);
  }
  
  /**
   * Same construction as a(View): the holder's views are not bound.
   */
  private MapShopHolder newHolder(View view)
  {
    return new MapShopHolder(view, false);
  }
  
  /**
   * Same as a(ViewGroup), including saving the parent's context for later string lookups.
   */
  private MapShopHolder newHolder(ViewGroup parent)
  {
    context = parent.getContext();
    return new MapShopHolder(LayoutInflater.from(context).inflate(R.layout.item_map_shop, parent, false), true);
  }
  
  /**
   * Binds like onBindViewHolder, but has no else branch for the activity icon, so here its
   * visibility is only ever set to shown.
   */
  private void bindHolder(MapShopHolder holder, int position)
  {
    if (items.size() > 0)
    {
      SearchShopData shop = items.get(position);
      ImageLoader.getInstance().display(shop.coverImage, holder.itemShopImg, R.drawable.icon_default_bg_c, 5);
      holder.itemShopName.setText(shop.merchantName);
      holder.itemShopPrice.setText(String.format(context.getResources().getString(R.string.format_text_merchant_avg_price), shop.avgPrice));
      holder.itemShopSource.setText(String.format(context.getResources().getString(R.string.formati_text_merchant_avh_source), shop.avgScore));
      holder.itemShopAddress.setText(shop.regionName);
      holder.itemShopDistance.setText(shop.distanceDesc);
      if (!TextUtils.isEmpty(shop.icon))
      {
        holder.itemShopActivityImg.setVisibility(0);
        ImageLoader.getInstance().display(shop.icon, holder.itemShopActivityImg);
      }
      holder.itemRootView.setOnClickListener(new ShopLocateClickListener(this, shop));
      holder.itemShopGoThere.setOnClickListener(new ShopPointClickListener(this, shop));
      holder.itemShopPhone.setOnClickListener(new DialShopClickListener(this, shop));
      holder.itemShopDetail.setOnClickListener(new ShopDetailsClickListener(this, shop));
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder b()
  {
    return null;
  }
  
  @Override
  public final void c() {}
  
  /**
   * Replaces the whole list in a fixed order: removal is announced while the old items are still
   * present, then items is cleared and refilled, then list.size() rows are reported inserted at 0.
   * An empty argument leaves items empty and inserts a range of length 0; a null argument makes
   * addAll throw.
   */
  public final void replaceItems(ArrayList list)
  {
    // With items empty, a single removal at position getItemCount() is reported; otherwise the
    // range from 0 spanning getItemCount() rows.
    if (items.size() <= 0) {
      notifyItemRemoved(getItemCount());
    } else {
      notifyItemRangeRemoved(0, getItemCount());
    }
    items.clear();
    items.addAll(list);
    notifyItemRangeInserted(0, list.size());
  }
  
  public class MapShopHolder
    extends ag
  {
    @Bind(R.id.item_shop_activity_img)
    ImageView itemShopActivityImg;
    @Bind(R.id.item_shop_address)
    TextView itemShopAddress;
    @Bind(R.id.item_shop_detail)
    FrameLayout itemShopDetail;
    @Bind(R.id.item_shop_distance)
    TextView itemShopDistance;
    @Bind(R.id.item_shop_go_there)
    FrameLayout itemShopGoThere;
    @Bind(R.id.item_shop_img)
    ImageView itemShopImg;
    @Bind(R.id.item_shop_name)
    TextView itemShopName;
    @Bind(R.id.item_shop_phone)
    FrameLayout itemShopPhone;
    @Bind(R.id.item_shop_price)
    TextView itemShopPrice;
    @Bind(R.id.item_shop_source)
    TextView itemShopSource;
    public View itemRootView;
    
    /**
     * itemRootView is set and ButterKnife.bind runs only when bindViews is true; a(ViewGroup)
     * passes true right after inflating item_map_shop.
     */
    public MapShopHolder(View view, boolean bindViews)
    {
      super(view);
      if (bindViews)
      {
        itemRootView = view;
        ButterKnife.bind(this, view);
      }
    }
  }
}
