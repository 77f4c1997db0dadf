/*
 * Shows a grid or list of merchant categories, with an icon, a name and an optional hot badge,
 * each loaded through ImageLoader. setCategories copies new data into the private list and
 * redraws. onCreateViewHolder records the parent's context in a package-visible field. Each bind
 * attaches a new CategoryClickListener that receives this adapter and the bound category.
 */
package com.solvitro.groupon.core.merchant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.common.CategoryData;
import com.solvitro.groupon.common.util.ImageLoader;

import java.util.ArrayList;

public final class MerchatCategoryRecyclerAdpater extends RecyclerView.Adapter {
    /**
     * Null until the first holder is created, because it is only set from the parent view.
     */
    Context context;
    /**
     * Only replaced in full through setCategories; getItemCount reports its size.
     */
    private ArrayList<CategoryData> categories = new ArrayList<>();


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten with the parent's context on every holder creation.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_category, parent, false);
        return new CategoryHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryHolder viewHolder = (CategoryHolder) holder;
        // When the list is empty getItemCount is 0, so this guard only matters if a bind comes in
        // before a redraw.
        if (categories.size() > 0) {
            final CategoryData category = categories.get(position);
            ImageLoader.getInstance().displayImage(category.categoryIcon, viewHolder.categoryItemImg);
            viewHolder.categoryItemTitle.setText(category.categoryName);
            // The badge is shown only when smallIcon is non-empty, and hidden otherwise so a
            // recycled row does not keep another category's badge.
            if (!TextUtils.isEmpty(category.smallIcon)) {
                viewHolder.mHotImg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(category.smallIcon, viewHolder.mHotImg);
            } else {
                viewHolder.mHotImg.setVisibility(View.GONE);
            }

            // A new listener is made on each bind so that it holds the category now shown in this
            // row.
            View.OnClickListener listener = new CategoryClickListener(this, category);
            viewHolder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show up.
     */
    public final void setCategories(ArrayList<CategoryData> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    /**
     * Same steps as onCreateViewHolder, including recording the context.
     */
    private CategoryHolder inflateCategoryHolder(ViewGroup parent) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_category, parent, false);
        return new CategoryHolder(v);
    }

    /**
     * Same steps as onBindViewHolder.
     */
    private void bindCategory(CategoryHolder viewHolder, int position) {
        if (categories.size() > 0) {
            final CategoryData category = categories.get(position);
            ImageLoader.getInstance().displayImage(category.categoryIcon, viewHolder.categoryItemImg);
            viewHolder.categoryItemTitle.setText(category.categoryName);
            if (!TextUtils.isEmpty(category.smallIcon)) {
                viewHolder.mHotImg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(category.smallIcon, viewHolder.mHotImg);
            } else {
                viewHolder.mHotImg.setVisibility(View.GONE);
            }

            View.OnClickListener listener = new CategoryClickListener(this, category);
            viewHolder.itemView.setOnClickListener(listener);
        }
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.category_item_img) ImageView categoryItemImg;
        @Bind(R.id.category_item_title) TextView categoryItemTitle;
        @Bind(R.id.category_item_hot_img) ImageView mHotImg;
        /**
         * Hides the base ViewHolder's itemView field; both refer to the same row view v.
         */
        View itemView;

        public CategoryHolder(View v) {
            super(v);
            itemView = v;
            // Runs after the row view is stored, and fills the three @Bind fields through the
            // category ViewBinder.
            ButterKnife.bind(this, v);
        }
    }
}
