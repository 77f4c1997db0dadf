/*
 * Lists at most three of a merchant's dishes in a recycler view, or one placeholder row when there
 * are none. setShopData replaces items with the response's dishes and refreshes the list. a()
 * reports the row count, and bindShopItem fills either the placeholder or a dish row whose click
 * builds a ShopItemClickListener. showPictureDialog opens the picture fragment, and
 * pictureDialogShown blocks repeat opens until onResponse resets it.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.ImageLoader;

import java.util.ArrayList;

public final class MerchantsShopAdpater extends com.marshalchen.ultimaterecyclerview.ah implements EventListener {
    /**
     * Taken from the parent in a(ViewGroup), so it is null until the first holder is created
     * there; bindShopItem and showPictureDialog both read it.
     */
    Context context;
    public ArrayList<MerchantDetailsLoader.DishInfo> items = new ArrayList<MerchantDetailsLoader.DishInfo>();
    private MerchantDetailsLoader.MerchantDetailResponse shopData;
    MerchantPictureViewDialogFragment pictureDialog;

    public final void setShopData(MerchantDetailsLoader.MerchantDetailResponse md) {
        this.items.clear();
        this.shopData = md;
        this.items.addAll(md.dishes);
        notifyDataSetChanged();
    }

    @Override
    public final MerChantsShopHolder a(ViewGroup parent) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.listcell_mer_shop_recyclerview, parent, false);
        // Type 0 makes the holder bind its views and set rootView.
        MerChantsShopHolder vh = new MerChantsShopHolder(v, 0);
        return vh;
    }

    @Override
    public final MerChantsShopHolder a(View v) {
        // Type -1 skips binding, so this holder's view fields and rootView stay null.
        return new MerChantsShopHolder(v, -1);
    }

    @Override
    public final RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public final void c() {
    }

    @Override
    public final int a() {
        // Example: 5 dishes give 3 rows, 2 give 2, and an empty or null list gives 1 row for the
        // placeholder.
        int size = 0;
        if (items != null && items.size() > 0) {
            size = items.size() > 3 ? 3 : items.size();
        } else {
            size = 1;
        }
        return size;
    }

    /**
     * 0 means the picture dialog may open; showPictureDialog increments it and onResponse sets it
     * back to 0.
     */
    int pictureDialogShown = 0;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MerChantsShopHolder h = (MerChantsShopHolder) holder;
            bindShopItem(h, position);
    }

    @Override
    public final long a(int position) {
        return position;
    }

    private void bindShopItem(MerChantsShopHolder holder, final int position) {
        // No shop items: hide the item layout and show the placeholder image instead
        if ((items == null || items.size() == 0) && a() == 1 && position > 0 && shopData != null) {
            // Reached only when items is empty, the count is 1, the position is above 0 and
            // shopData is set. The dish layout is hidden and defaultDishIcon is loaded into the
            // placeholder, with ic_default_head_icon passed as the default drawable.
            holder.relativeLayout.setVisibility(View.GONE);
            holder.noDishList.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(shopData.defaultDishIcon, holder.noDishList, R.drawable.ic_default_head_icon);
            return;
        }
        // A header view shifts the item positions by one
        if (items != null && items.size() > 0 && (this.i != null ? (position <= items.size()) : (position < items.size()))) {
            // With i set, valid positions run from 1 to items.size() and position p shows items[p
            // - 1], so position 2 shows items[1]. Position 0 returns without binding. Without i,
            // positions map straight to indexes 0 to size - 1.
            if (this.i != null) {
                if (position <= 0)
                    return;
            }
            final MerchantDetailsLoader.DishInfo item = this.items.get(this.i != null ? position - 1 : position);
            ImageLoader.getInstance().displayImage(item.imageUrl, holder.mImage, R.drawable.icon_default_bg_c, 3);
            holder.mName.setText(item.dishName);

            holder.mPrice.setText(String.format(context.getResources().getString(R.string.merchant_detail_shop_text3_format), item.avgPrice));
            holder.mDescribe.setText(item.tasteDesc);
            // The click listener receives the index into items, not the row position.
            final int imagePosition = (this.i != null ? position - 1 : position);
            holder.rootView.setOnClickListener(new ShopItemClickListener(this, holder, imagePosition));
        }
    }

    @Override
    public final void onResponse(EventData event) {
        // Resetting first lets the next tap open the picture dialog again; the registration for
        // the publish_eventsource key is then removed.
        pictureDialogShown = 0;
        EventBus.getInstance().removeListener(MerchantsShopAdpater.this, "publish_eventsource", 1847);
    }

    void showPictureDialog(MerChantsShopHolder holder, int position) {
        // Taps are ignored while the flag is non-zero, so a burst of taps opens only one dialog.
        if (pictureDialogShown == 0) {
            int[] location = new int[2];
            holder.mImage.getLocationOnScreen(location);

            // The cast requires context to come from a MerchantDetailsActivity, whose support
            // FragmentManager hosts the dialog.
            FragmentManager fragmentManager = ((MerchantDetailsActivity) context).getSupportFragmentManager();
            pictureDialog = new MerchantPictureViewDialogFragment();
            Bundle args = new Bundle();
            args.putIntArray("location", location);
            args.putInt("key_goods_curpos", position);
            // Only location, index and type 1 are passed; unlike GoodsImageClickListener, no goods
            // list goes into the arguments.
            args.putInt("type", 1);
            pictureDialog.setArguments(args);
            FragmentTransaction ft = fragmentManager.beginTransaction().setCustomAnimations(R.anim.zoom_alphe_in, R.anim.zoom_scale_alphe_out, R.anim.zoom_alphe_in, R.anim.zoom_scale_alphe_out);
            if (pictureDialog.isAdded()) {
                ft.remove(pictureDialog).commit();
            }
            ft.add(R.id.base_container, pictureDialog).addToBackStack(null).commit();
            pictureDialogShown++;
        }
    }

    public class MerChantsShopHolder extends com.marshalchen.ultimaterecyclerview.ag {
        @Bind(R.id.mer_shop_item_image)
        ImageView mImage;
        @Bind(R.id.mer_shop_item_name)
        TextView mName;
        @Bind(R.id.mer_shop_item_price)
        TextView mPrice;
        @Bind(R.id.mer_shop_item_describe)
        TextView mDescribe;
        @Bind(R.id.iv_no_dish_list)
        ImageView noDishList;
        @Bind(R.id.rl_have_dish_list)
        RelativeLayout relativeLayout;

        public View rootView;

        public MerChantsShopHolder(View itemView, int type) {
            super(itemView);
            if (type != 0)
                return;
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
