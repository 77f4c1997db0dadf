/*
 * Lists share groups as category rows. setCategories swaps in a new list and refreshes the view;
 * a(ViewGroup) inflates a row holder, and a(View) wraps a supplied view without binding.
 * onBindViewHolder fills a row with a coloured shape, the group's image and name, and a click
 * listener carrying its position. a() gives the item count, which bindCategory also uses as its
 * upper bound.
 */
package com.solvitro.groupon.core.discover;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.discover.share.DiscoverFeed.ShareGroup;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

public final class NewDiscoverCategoryAdapter extends ah {

    /**
     * Replaced whole by setCategories and may become null there; a() treats null as zero items.
     */
    ArrayList<ShareGroup> categories = new ArrayList<>();
    private Context context;
    NewDiscoverCategoryAdapter.CategoryClickListener clickListener;

    public class CategoryViewHolder extends ag {

        @Bind(R.id.rl_new_discover_dynamic_category)
        RelativeLayout relativeLayoutDynamicCategory;
        @Bind(R.id.iv_new_discover_category)
        ImageView imageViewDynamicCategory;
        @Bind(R.id.tv_new_discover_category)
        TextView textViewDynamicCategory;

        @Bind(R.id.iv_new_discover_category_group)
        ImageView smallImageView;

        /**
         * The image the inflated layout gave imageViewDynamicCategory, captured before any binding
         * changes it; rows past index 2 are reset to it.
         */
        private Drawable defaultCategoryDrawable;

        public CategoryViewHolder(View itemView, int position) {
            super(itemView);
            // inflateViewHolder passes 1 and wrapViewHolder passes -1; with -1 nothing is bound,
            // so every view field and the default drawable stay null.
            if (position != -1) {
                ButterKnife.bind(CategoryViewHolder.this, itemView);
                defaultCategoryDrawable = imageViewDynamicCategory.getDrawable();
            }
        }
    }

    public NewDiscoverCategoryAdapter(Context context) {
        this.context = context;
    }

    public final void setCategories(ArrayList<ShareGroup> categories) {
        // The old list is cleared in place before the reference is swapped, so a caller still
        // holding that list sees it empty; passing null leaves a() at 0.
        if (this.categories != null)
            this.categories.clear();
        this.categories = categories;
        NewDiscoverCategoryAdapter.this.notifyDataSetChanged();
    }

    public final void setCategoryClickListener(NewDiscoverCategoryAdapter.CategoryClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public final RecyclerView.ViewHolder a(ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    @Override
    public final RecyclerView.ViewHolder a(View customView) {
        return wrapViewHolder(customView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        bindCategory(viewHolder, position);
    }

    @Override
    public final int a() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public final void c() {

    }

    @Override
    public final long a(int position) {
        return 0L;
    }


    private CategoryViewHolder inflateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_discover_category, parent, false);
        return new CategoryViewHolder(itemView, 1);
    }

    private CategoryViewHolder wrapViewHolder(View view) {
        return new CategoryViewHolder(view, -1);
    }

    private void bindCategory(CategoryViewHolder holder, int position) {
        // Positions outside 0 to a()-1 leave the holder unchanged.
        if (position >= 0 && position < a()) {
            // Positions 0 to 2 set a coloured image. Later positions restore the holder's original one.
            if (position > 2)
                holder.imageViewDynamicCategory.setImageDrawable(holder.defaultCategoryDrawable);

            // Holders are reused across positions, so the reset for later positions is needed: a
            // holder shown red at 0 and rebound at 5 would otherwise stay red.
            if (position == 0)
                holder.imageViewDynamicCategory.setImageResource(R.drawable.shape_discover_category_red);

            if (position == 1)
                holder.imageViewDynamicCategory.setImageResource(R.drawable.shape_discover_category_yellow);

            if (position == 2)
                holder.imageViewDynamicCategory.setImageResource(R.drawable.shape_discover_category_blue);

            ImageLoader.getInstance().displayImage(categories.get(position).image, holder.smallImageView);
            holder.textViewDynamicCategory.setText(categories.get(position).groupName);
            // A fresh listener capturing the adapter and this position is set on every bind,
            // replacing the one from the holder's previous position.
            holder.relativeLayoutDynamicCategory.setOnClickListener(new DiscoverCategoryClickListener2(this, position));
        }
    }

    public interface CategoryClickListener {
        void onCategoryClick(String groupName, String groupId, int position);
    }
}
