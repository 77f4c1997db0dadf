/*
 * Shows merchant theme images in a RecyclerView. setThemes copies the data into a private list and
 * redraws. Each bind loads the theme's small image through ImageLoader with a drawable and the
 * value 8, and attaches a new ThemeClickListener that receives this adapter and the theme. Each
 * holder calls ButterKnife.unbind on itself in finalize, so its image field is only set back to
 * null when the garbage collector runs that method.
 */
package com.solvitro.groupon.core.merchant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.common.CategoryPageData;
import com.solvitro.groupon.common.util.ImageLoader;

import java.util.ArrayList;

public final class MerchatThemeRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Set from the parent view on each holder creation, so it stays null until the first row is
     * built.
     */
    Context context;
    private ArrayList<CategoryPageData.ThemeItem> themes = new ArrayList<>();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_theme, parent, false);
        return new ThemeHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ThemeHolder viewHolder = (ThemeHolder) holder;
        // The list is only read after it is known to be non-empty.
        if (themes.size() > 0) {
            final CategoryPageData.ThemeItem theme = themes.get(position);
            ImageLoader.getInstance().displayImage(theme.smallImage, viewHolder.merThemeItemImg, R.drawable.icon_default_bg_c, 8);
            View.OnClickListener listener = new ThemeClickListener(this, theme);
            viewHolder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public final int getItemCount() {
        return themes.size();
    }

    /**
     * Raw list type: it must hold only ThemeItem objects, because any other element fails with
     * ClassCastException only when its row is bound.
     */
    public final void setThemes(ArrayList themes) {
        this.themes.clear();
        this.themes.addAll(themes);
        notifyDataSetChanged();
    }

    /**
     * Same steps as onCreateViewHolder.
     */
    private ThemeHolder inflateThemeHolder(ViewGroup parent) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_theme, parent, false);
        return new ThemeHolder(v);
    }

    /**
     * Same steps as onBindViewHolder.
     */
    private void bindTheme(ThemeHolder viewHolder, int position) {
        if (themes.size() > 0) {
            final CategoryPageData.ThemeItem theme = themes.get(position);
            ImageLoader.getInstance().displayImage(theme.smallImage, viewHolder.merThemeItemImg, R.drawable.icon_default_bg_c, 8);
            View.OnClickListener listener = new ThemeClickListener(this, theme);
            viewHolder.itemView.setOnClickListener(listener);
        }
    }

    public class ThemeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.mer_theme_item_img) ImageView merThemeItemImg;
        /**
         * Hides the base ViewHolder's itemView; it is assigned the same row view after binding.
         */
        View itemView;

        public ThemeHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            this.itemView = v;
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            ButterKnife.unbind(this);
        }
    }
}
