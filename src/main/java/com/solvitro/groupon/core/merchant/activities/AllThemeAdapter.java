/*
 * Turns a list of ThemeItem objects into image tiles. a(ViewGroup) inflates item_all_theme_layout
 * into a holder with bound views, and onBindViewHolder loads each item's smallImage into the tile.
 * It also attaches a click listener that carries the item's index in items. a(View) wraps a given
 * view in a holder of type -1, which skips view binding. The count comes straight from items,
 * while the inherited field i shifts the position-to-index mapping by one when it is set.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.response.ThemeItem;
import com.solvitro.groupon.common.util.ImageLoader;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

public final class AllThemeAdapter extends ah {
    /**
     * Public and mutable. replaceItems clears and refills it, and appendItems adds to its end.
     * Each then calls notifyDataSetChanged so the list view re-reads it.
     */
    public ArrayList<ThemeItem> items = new ArrayList<>();

    Context context;

    @Override
    public final RecyclerView.ViewHolder a(View v) {
        return buildHeaderHolder(v);
    }

    @Override
    public final RecyclerView.ViewHolder a(ViewGroup parent) {
        return buildItemHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((AllThemeHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public final void c() {
    }

    public class AllThemeHolder extends ag {
        @Bind(R.id.iv_item_theme)
        ImageView itemTheme;

        public AllThemeHolder(View v, int custom) {
            super(v);
            // only item holders (type 0) have their views bound
            if (custom == 0) {
                ButterKnife.bind(this, v);
            }
        }
    }

    public AllThemeAdapter(Context context) {
        super();
        this.context = context;
    }

    private void replaceItems(ArrayList<ThemeItem> themeList) {
        items.clear();
        items.addAll(themeList);
        notifyDataSetChanged();
    }

    private void appendItems(ArrayList<ThemeItem> themeList) {
        items.addAll(themeList);
        notifyDataSetChanged();
    }

    private AllThemeHolder buildHeaderHolder(View v) {
        return new AllThemeHolder(v, -1);
    }

    private AllThemeHolder buildItemHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_theme_layout, parent, false);
        return new AllThemeHolder(v, 0);
    }

    @Override
    public final int a() {
        // Gives 0 for a null list as well as an empty one, and otherwise the list size.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public final long a(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    private void bindItemHolder(AllThemeHolder holder, int position) {
        // These three guards keep items.get in range. When i is set, position 0 is skipped and
        // positions 1 to items.size() are accepted; when i is null, positions 0 to size-1 are
        // accepted. For example, with i set and 3 items, position 3 maps to index 2.
        if (position < getItemCount() &&
            (this.i != null ? position <= items.size() : position < items.size()) &&
            (this.i == null || position > 0)) {
            int index = this.i != null ? position - 1 : position;
            ImageLoader.getInstance().display(items.get(index).smallImage, holder.itemTheme, R.drawable.icon_default_bg_c, 8);
            // The listener keeps the data index bound here, not the item.
            holder.itemTheme.setOnClickListener(new AllThemeClickListener(this, index));
        }
    }
}
