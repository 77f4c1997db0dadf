/*
 * Grid adapter for category cells. Each cell shows a category name and an icon; the icon is loaded
 * from a URL when it starts with "http" and is otherwise used as a drawable resource id. A tap on
 * the cell goes through MenuItemClickListener to the registered OnCategoryClickListener. The
 * constructor keeps the caller's list by reference, so a caller that changes that list and calls
 * notifyDataSetChanged updates the grid.
 */
package com.solvitro.groupon.core.merchant.menu;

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
import com.solvitro.groupon.common.bean.common.CategoryData;
import com.solvitro.groupon.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class MerchantMenuRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor argument; the fragment and the pager adapter refill this list in
     * place.
     */
    List<CategoryData> categories = new ArrayList<>();
    /**
     * Optional; while it is null, taps on cells do nothing.
     */
    OnCategoryClickListener listener;

    public MerchantMenuRecyclerAdapter(List<CategoryData> categories) {
        this.categories = categories;
    }

    private void setCategories(List<CategoryData> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single cell type, so viewType is not consulted.
        return createMenuViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMenuViewHolder((MenuViewHolder) holder, position);
    }

    private MenuViewHolder createMenuViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_merchant_menu, parent, false);
        return new MenuViewHolder(view);
    }

    private void bindMenuViewHolder(MenuViewHolder holder, int position) {
        holder.menuText.setText(categories.get(position).categoryName);
        // Any value that does not start with "http" must parse as an integer resource id; a
        // non-numeric string makes Integer.valueOf throw NumberFormatException.
        if (categories.get(position).categoryIcon.startsWith("http"))
            ImageLoader.getInstance().displayImage(categories.get(position).categoryIcon, holder.menuImg);
        else
            holder.menuImg.setImageResource(Integer.valueOf(categories.get(position).categoryIcon));
        // A new listener is created on every bind and captures this position, so a recycled holder
        // reports the position it was last bound to.
        holder.menuContainer.setOnClickListener(new MenuItemClickListener(this, position));
    }

    private void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * 分类点击事件监听
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(CategoryData category);
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.id_mer_menu_container)
        RelativeLayout menuContainer;
        @Bind(R.id.id_mer_menu_img)
        ImageView menuImg;
        @Bind(R.id.id_mer_menu_text)
        TextView menuText;

        public MenuViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through
            // MerchantMenuRecyclerAdapter$MenuViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            ButterKnife.unbind(this);
        }
    }
}
