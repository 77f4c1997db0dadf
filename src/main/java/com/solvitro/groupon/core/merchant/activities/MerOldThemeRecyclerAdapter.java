/*
 * Shows past themes as rows, each with a cover image, a bracketed title, a subtitle, a start time,
 * a view count and a checkbox. a(ViewGroup) inflates item_old_theme_layout into a bound holder.
 * onBindViewHolder fills the row and attaches a click listener holding the ThemeItem and a check
 * listener holding the adapter position. toggleSelectionMode flips a flag and rebinds all rows,
 * which checks or unchecks every box and records or drops each bound position in
 * selectedPositions. toggleExpanded runs a 200 ms animator forward or in reverse, and its updates
 * go to MerOldThemeValueListener.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.bean.response.ThemeItem;
import com.solvitro.groupon.common.bean.response.ThemeListData;
import com.solvitro.groupon.common.util.ImageLoader;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

public final class MerOldThemeRecyclerAdapter extends ah {
    public ArrayList<ThemeItem> items = new ArrayList<>();
    /**
     * Holds adapter positions written as decimal strings, not data indices: with i set, the entry
     * "3" refers to items index 2. The contains checks during binding keep each position from
     * being added twice.
     */
    public ArrayList<String> selectedPositions = new ArrayList<>();

    private ValueAnimator animator;
    /**
     * Tracks the animator's direction: it becomes true when toggleExpanded starts the animator
     * forward and false when it reverses it.
     */
    private boolean expanded = false;
    private boolean selectionMode = false;
    /**
     * Applied as a row's translationX only when it is above 0.
     */
    int swipeOffset = 0;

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
    @TargetApi(11)
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MerOldThemeHolder mHolder = (MerOldThemeHolder) holder;
        // Same guard as the tile adapter. With i set, position 0 is not filled and positions 1 to
        // items.size() map to index position - 1; with i null, positions 0 to size-1 map directly.
        if (position < getItemCount() &&
                (this.i != null ? position <= items.size() : position < items.size()) &&
                (this.i == null || position > 0)) {
            final ThemeItem item = items.get(this.i != null ? position - 1 : position);
            ImageLoader.getInstance().display(item.coverImage, mHolder.merOldThemeImage, R.drawable.icon_default_bg_c, 8);
            // Wraps the title in 【】 brackets, so a title "Spring" is shown as "【Spring】".
            mHolder.merOldThemeTextTitle.setText(String.format("【%s】", item.title));
            mHolder.merOldThemeTextSubtitle.setText(item.subTitle);
            mHolder.merOldThemeTime.setText(item.startTime);
            mHolder.mReviewCount.setText(item.viewCount);

            mHolder.mItem.setOnClickListener(new OldThemeClickListener(this, item));
            if(swipeOffset > 0)
                mHolder.mItem.setTranslationX(swipeOffset);

            // The new check listener is installed before the setChecked calls below, so any change
            // event those calls fire reaches the listener for this position rather than the one
            // left from the row's previous binding.
            mHolder.mDelectItem.setOnCheckedChangeListener(new MerOldThemeCheckListener(this, position));
            // In selection mode, every bound row is checked and its position is recorded once.
            // Outside it, rows are unchecked and their positions removed, so a toggle updates
            // selectedPositions row by row as rows are rebound.
            if(selectionMode) {
                mHolder.mDelectItem.setChecked(true);
                if(!selectedPositions.contains(String.valueOf(position)))
                    selectedPositions.add(String.valueOf(position));
            } else {
                mHolder.mDelectItem.setChecked(false);
                if(selectedPositions.contains(String.valueOf(position)))
                    selectedPositions.remove(String.valueOf(position));
            }
        }
    }

    public class MerOldThemeHolder extends ag {
        @Bind(R.id.mer_old_theme_image)
        ImageView merOldThemeImage;

        @Bind(R.id.mer_old_theme_text_title)
        TextView merOldThemeTextTitle;

        @Bind(R.id.mer_old_theme_text_subtitle)
        TextView merOldThemeTextSubtitle;

        @Bind(R.id.mer_old_theme_time)
        TextView merOldThemeTime;

        @Bind(R.id.mer_old_theme_item)
        View mItem;

        @Bind(R.id.collection_theme_checkbox)
        CheckBox mDelectItem;

        @Bind(R.id.mer_old_theme_review_num)
        TextView mReviewCount;

        public MerOldThemeHolder(View v, int custom) {
            super(v);
            // only item holders (type 0) have their views bound
            if (custom == 0) {
                ButterKnife.bind(this, v);
            }
        }
    }

    public MerOldThemeRecyclerAdapter(Context context) {
        super();
        this.context = context;
        // Animates an int from 0 to 30 dp (converted to pixels by DensityUtil) over 200 ms,
        // passing each frame to MerOldThemeValueListener.
        animator = ValueAnimator.ofInt(new int[]{0, DensityUtil.dip2px(context, 30.0F)});
        animator.setDuration(200L);
        animator.addUpdateListener(new MerOldThemeValueListener(this));
    }

    private void appendBeanItems(ThemeListData themeListData) {
        // Appends the response's themes list to items and refreshes the list.
        items.addAll(themeListData.themes);
        notifyDataSetChanged();
    }

    private void replaceItems(ArrayList items) {
        // Clears and refills the adapter's own list instead of adopting the caller's list, so
        // later changes to the argument do not reach the adapter.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private void AppendItems(ArrayList items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private MerOldThemeHolder buildHeaderHolder(View v) {
        return new MerOldThemeHolder(v, -1);
    }

    private MerOldThemeHolder buildItemHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_old_theme_layout, parent, false);
        return new MerOldThemeHolder(v, 0);
    }

    @Override
    public final int a() {
        // Gives 0 for a null or empty list, and otherwise the list size.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public final void c() {
    }

    @Override
    public final long a(int position) {
        // Uses the adapter position itself as the id, so position 4 gets id 4 and a row's id
        // changes whenever rows shift.
        return position;
    }

    /**
     * Repeats the row filling of onBindViewHolder for an already typed holder, with the same
     * position guard, listeners and selection bookkeeping.
     */
    @TargetApi(11)
    private void bindItemHolder(MerOldThemeHolder holder, int position) {
        if (position < getItemCount() &&
                (this.i != null ? position <= items.size() : position < items.size()) &&
                (this.i == null || position > 0)) {
            final ThemeItem item = items.get(this.i != null ? position - 1 : position);
            ImageLoader.getInstance().display(item.coverImage, holder.merOldThemeImage, R.drawable.icon_default_bg_c, 8);
            holder.merOldThemeTextTitle.setText(String.format("【%s】", item.title));
            holder.merOldThemeTextSubtitle.setText(item.subTitle);
            holder.merOldThemeTime.setText(item.startTime);
            holder.mReviewCount.setText(item.viewCount);

            holder.mItem.setOnClickListener(new OldThemeClickListener(this, item));
            if(swipeOffset > 0)
                holder.mItem.setTranslationX(swipeOffset);

            holder.mDelectItem.setOnCheckedChangeListener(new MerOldThemeCheckListener(this, position));
            if(selectionMode) {
                holder.mDelectItem.setChecked(true);
                if(!selectedPositions.contains(String.valueOf(position)))
                    selectedPositions.add(String.valueOf(position));
            } else {
                holder.mDelectItem.setChecked(false);
                if(selectedPositions.contains(String.valueOf(position)))
                    selectedPositions.remove(String.valueOf(position));
            }
        }
    }

    /**
     * Rebuilds the animator with the same range, duration and listener as the constructor,
     * replacing the previous instance.
     */
    private void initAnimator() {
        animator = ValueAnimator.ofInt(new int[]{0, DensityUtil.dip2px(context, 30.0F)});
        animator.setDuration(200L);
        animator.addUpdateListener(new MerOldThemeValueListener(this));
    }

    /**
     * ValueAnimator.reverse plays back from the current value toward 0, so a second toggle during
     * a run turns the animation around midway.
     */
    public final void toggleExpanded() {
        if(expanded) {
            expanded = false;
            animator.reverse();
        } else {
            expanded = true;
            animator.start();
        }
    }

    /**
     * It is the rebinding of every row through notifyDataSetChanged that applies the new mode to
     * the checkboxes and to selectedPositions.
     */
    public final void toggleSelectionMode() {
        if(selectionMode) {
            selectionMode = false;
        } else {
            selectionMode = true;
        }
        notifyDataSetChanged();
    }
}
