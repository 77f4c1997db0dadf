/*
 * RecyclerView adapter for a list of ThemeDetail.ThemeMerchant entries, built on the ah base
 * class. a(ViewGroup) inflates item_theme_merchant, records its context and binds the holder's
 * views, while a(View) wraps a view without binding. onBindViewHolder routes to bindItem, which
 * maps the adapter position to a list index, fills the image and texts, and attaches a
 * ThemeAdapterDetailsClickListener for that merchant. setItems replaces the list and reports the
 * removed and inserted ranges.
 */
package com.solvitro.groupon.core.merchant.theme;

import android.content.Context;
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
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

public final class ThemeAdpater extends ah {
    /**
     * Set only when a holder is inflated from a parent group; bindItem reads resources from it, so
     * at least one such holder must exist before anything is bound.
     */
    Context context;
    private ArrayList<ThemeDetail.ThemeMerchant> items = new ArrayList();

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return createItemHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup group) {
        return createItemHolder(group);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ThemeItemHolder) holder, position);
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public long a(int position) {
        // The position doubles as the stable item id.
        return position;
    }

    private void bindItem(ThemeItemHolder holder, int position) {
        // An empty list, or a position at or past getItemCount, binds nothing.
        if ((items.size() <= 0) || (position >= getItemCount()))
            return;
        // with a header view the first position belongs to the header
        if (this.i != null) {
            // When i is non-null, only positions 1 to items.size() can be bound, so with three
            // items positions 1–3 map to indices 0–2; without it, positions 0 to items.size()-1
            // map directly.
            if (position > items.size())
                return;
            if (position <= 0)
                return;
        } else if (position >= items.size()) {
            return;
        }

        position = this.i != null ? position - 1 : position;
        ThemeDetail.ThemeMerchant themeTearms = items.get(position);
        ImageLoader.getInstance().loadImage(themeTearms.coverImage, holder.themeItemImg, R.drawable.icon_default_bg_c, 4);
        holder.headerThemeViewCount.setText(themeTearms.praiseCount);
        holder.themeItemAddress.setText(themeTearms.regionName);
        holder.themeItemAddressDistance.setText(themeTearms.distanceDesc);
        holder.themeItemGrade.setText(String.format(context.getResources().getString(R.string.formati_text_merchant_avh_source), themeTearms.avgRating));
        holder.themeItemPrice.setText(String.format(context.getResources().getString(R.string.format_text_merchant_avg_price), themeTearms.avgPrice));
        holder.themeItemTitle.setText(themeTearms.merchantName);
        holder.headerThemeRecommend.setText(String.format(context.getResources().getString(R.string.format_text_recommend), themeTearms.recommendWord));
        // A new click listener carrying this merchant is attached on every bind; holders built by
        // a(View) have a null rootView because they skip view binding.
        holder.rootView.setOnClickListener(new ThemeAdapterDetailsClickListener(this, themeTearms));
    }

    @Override
    public RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public void c() {
    }

    private void setItems(ArrayList<ThemeDetail.ThemeMerchant> list) {
        // With i non-null the list starts at position 1, so replacing two items with five reports
        // removal of (1, 2) and then insertion of (1, 5).
        int posStart = this.i != null ? 1 : 0;
        if (this.items.size() > 0) {
            notifyItemRangeRemoved(posStart, this.items.size());
            this.items.clear();
        }
        // A null list throws here, after the old items have already been cleared.
        this.items.addAll(list);
        notifyItemRangeInserted(posStart, this.items.size());
    }

    private ThemeItemHolder createItemHolder(View view) {
        return new ThemeItemHolder(view, false);
    }

    private ThemeItemHolder createItemHolder(ViewGroup group) {
        View view = LayoutInflater.from(context = group.getContext()).inflate(R.layout.item_theme_merchant, group, false);
        return new ThemeItemHolder(view, true);
    }

    public class ThemeItemHolder extends ag {
        @Bind({R.id.theme_item_recommend})
        TextView headerThemeRecommend;
        @Bind({R.id.header_theme_view_count})
        TextView headerThemeViewCount;
        @Bind({R.id.theme_item_address})
        TextView themeItemAddress;
        @Bind({R.id.theme_item_address_distance})
        TextView themeItemAddressDistance;
        @Bind({R.id.theme_item_grade})
        TextView themeItemGrade;
        @Bind({R.id.theme_item_img})
        ImageView themeItemImg;
        @Bind({R.id.theme_item_price})
        TextView themeItemPrice;
        @Bind({R.id.theme_item_title})
        TextView themeItemTitle;
        public View rootView;

        public ThemeItemHolder(View view, boolean bindViews) {
            super(view);
            // rootView and the @Bind fields are set only when bindViews is true; holders created
            // with false keep them null.
            if (bindViews) {
                rootView = view;
                ButterKnife.bind(this, view);
            }
        }
    }
}
