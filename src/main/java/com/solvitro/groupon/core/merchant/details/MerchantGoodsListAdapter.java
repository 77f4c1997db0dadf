/*
 * Holds a list of dish entries and fills one row per entry with image, name, price and taste.
 * setGoodsList replaces the contents, notifies the list and rebuilds a parallel list of image
 * URLs. The binding call arrives at onBindViewHolder, which casts the holder and hands it to
 * bindGoodsItem; rows whose position falls outside the list keep their old content. Row holders
 * come either from inflateViewHolder, which inflates the row layout and binds its views, or from
 * newViewHolder, which wraps a given view without binding. The context field is refreshed from the
 * parent each time a row is inflated.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.ImageLoader;

import java.util.ArrayList;

public final class MerchantGoodsListAdapter extends com.marshalchen.ultimaterecyclerview.ah {

    ArrayList<MerchantDetailsLoader.DishInfo> goods = new ArrayList<>();
    private Context context;
    FragmentManager fragmentManager;
    private ArrayList<String> imageUrls = new ArrayList<>();

    public MerchantGoodsListAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public void setGoodsList(ArrayList<MerchantDetailsLoader.DishInfo> goodsList) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show until this is called again; a null goodsList throws from addAll after
        // the old entries are already cleared.
        if (this.goods != null) {
            this.goods.clear();
            this.goods.addAll(goodsList);
            notifyDataSetChanged();
            if (imageUrls != null) {
                // Rebuilt in the same order as goods, so imageUrls index i always holds the URL of
                // goods index i after this call.
                imageUrls.clear();
                for (int i = 0; i < goods.size(); i++) {
                    imageUrls.add(goods.get(i).imageUrl);
                }
            }
        }
    }

    private void bindGoodsItem(MerGoodsViewHolder holder, final int position) {
        // Guards against an empty list or a stale position, e.g. with 3 dishes a bind for position
        // 3 sets nothing and the recycled row shows whatever it held before.
        if (goods != null && goods.size() > 0 && position < goods.size()) {
            MerchantDetailsLoader.DishInfo merchantShopItem = goods.get(position);
            ImageLoader.getInstance().display(merchantShopItem.imageUrl, holder.gImg, R.drawable.icon_default_bg_c, 3);

            holder.gName.setText(merchantShopItem.dishName);
            // %s takes any avgPrice through its string form, so avgPrice 25 shows as 价格：25元 and a
            // null value shows the word null.
            holder.gPrice.setText(String.format("价格：%s元", merchantShopItem.avgPrice));
            holder.gTaste.setText(String.format("口味：%s", merchantShopItem.tasteDesc));

            // rootView is set only for holders built with isItem true, so this line expects
            // holders from inflateViewHolder; a fresh listener replaces the previous one on every
            // bind.
            holder.rootView.setOnClickListener(new GoodsImageClickListener(this, holder, position));
        }
    }

    private MerGoodsViewHolder newViewHolder(View view) {
        // With false the views are not bound, so gName, gImg and rootView stay null in this
        // holder.
        return new MerGoodsViewHolder(view, false);
    }

    private MerGoodsViewHolder inflateViewHolder(ViewGroup parent) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_item_goods, parent, false);
        return new MerGoodsViewHolder(itemView, true);
    }

    @Override
    public int a() {
        // The row count is exactly the number of dishes; no header or footer rows are counted
        // here.
        return goods.size();
    }

    @Override
    public void c() {

    }

    @Override
    public long a(int position) {
        // Each id equals its position, so after setGoodsList the same id can belong to a different
        // dish.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return newViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MerGoodsViewHolder goodsViewHolder = (MerGoodsViewHolder) holder;
        bindGoodsItem(goodsViewHolder, position);
    }

    public class MerGoodsViewHolder extends com.marshalchen.ultimaterecyclerview.ag {
        @Bind(R.id.id_goods_name)
        TextView gName;
        @Bind(R.id.id_goods_price)
        TextView gPrice;
        @Bind(R.id.id_goods_taste)
        TextView gTaste;
        @Bind(R.id.id_goods_img)
        ImageView gImg;
        View rootView;

        /**
         * Only item rows (isItem true) get their views bound and rootView set; other holders just
         * wrap the view.
         */
        public MerGoodsViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                rootView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
