/*
 * Shows a list of MerchantShare entries in a RecyclerView as cards, each with an image, an avatar,
 * text, a time, a nickname with a level icon, and a checkbox for edit mode. The owning fragment
 * writes items and checkedPositions directly and calls the notify methods itself. Binding reads
 * both lists after mapping each adapter position to an item index. A checkbox is shown only while
 * editMode is true. setEditMode flips that flag and runs one shared ValueAnimator forward or
 * backward, and itemTranslationX is applied to each card as it is bound.
 */
package com.solvitro.groupon.core.user.collection;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.CardView;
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
import com.solvitro.groupon.base.Constants;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.bean.response.MerchantShare;
import com.solvitro.groupon.common.util.ImageLoader;
import android.animation.ValueAnimator;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

/**
 *
 * 收藏吗夹 - 美食心得
 *
 */
public final class CollectionEatAdapter extends ah {

    /**
     * Holds indexes into items, not adapter positions, stored as strings such as "0" or "3". Every
     * lookup and removal goes through String.valueOf, so an Integer element would never match.
     */
    public ArrayList<String> checkedPositions=new ArrayList<>();

    /**
     * Read on every bind to show or hide the checkbox and its background. Changing it does not by
     * itself redraw rows already on screen.
     */
    private boolean editMode=false;

    /**
     * Index k here is bound at adapter position k, or at k + 1 when i is non-null.
     */
    public ArrayList<MerchantShare> items=new ArrayList<>();

    /**
     * Taken from the parent in a(ViewGroup) or inflateHolder, so it is null until the first row is
     * inflated. Both binding and setEditMode read it.
     */
    Context context;

    /**
     * Pixel offset applied to each card as it is bound. It is applied when zero or greater,
     * so a negative value leaves the card's current translation untouched.
     */
    int itemTranslationX;

    /**
     * Created on the first setEditMode call and then reused, so start and reverse act on the same
     * animation running between 0 and 30dp.
     */
    private ValueAnimator slideAnimator;

    @Override
    public RecyclerView.ViewHolder a(View pView) {
        return new CollectionEatItem(pView,false);
    }

    /**
     * Inflates item_collection_eat without attaching it (the false argument), leaving the
     * RecyclerView to add it, and fills the holder's fields through ButterKnife.
     */
    @Override
    public RecyclerView.ViewHolder a(ViewGroup pParent) {
        context = pParent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection_eat, pParent, false);
        return new CollectionEatItem(view,true);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onBindViewHolder(RecyclerView.ViewHolder pHolder, int position) {
        CollectionEatItem holder = (CollectionEatItem) pHolder;
        // a header view (i) takes the first adapter position
        if (position < getItemCount() && (i != null ? position <= items.size() : position < items.size()) &&
                (i == null || position > 0)) {
            // Only positions that map to an item are bound; any other position leaves the holder
            // untouched. When i is non-null the valid range is 1 to items.size(), shifted down by
            // one, so with three items position 3 reads items.get(2). Otherwise positions 0 to 2
            // are read directly.
            if (i != null) {
                position--;
            }
            final MerchantShare data = items.get(position);
            ImageLoader.getInstance().display(data.firstImage, holder.itemCollectionImg,R.drawable.icon_default_bg_c);
            ImageLoader.getInstance().display(data.avatar, holder.itemCollectionHeaderImg, R.drawable.ic_default_head_icon, DensityUtil.dp2px(context, 100));
            holder.itemCollectionTime.setText(data.timeStr);
            holder.itemCollectionTitle.setText(data.content);
            holder.itemCollectionUserName.setText(data.nick);
            // level is a numeric string counted from 1, so "1" selects USER_LEVEL_ICONS[0].
            int levelIndex = Integer.parseInt(data.level) - 1;
            Drawable level = context.getResources().getDrawable(Constants.USER_LEVEL_ICONS[levelIndex]);
            // setCompoundDrawables draws only within bounds already set, so the minimum size is
            // assigned first.
            level.setBounds(0, 0, level.getMinimumWidth(), level.getMinimumHeight());
            holder.itemCollectionUserName.setCompoundDrawables(null, null, level, null);
            holder.mCheckBg.setOnClickListener(new CollectionEatItemClickListener(this,holder));
            // The listener is replaced before setChecked runs below, so a check change on a
            // recycled row reports this row's index rather than the one it was last bound to.
            holder.mCheckBox.setOnCheckedChangeListener(new CollectionEatCheckedListener(this, position));
            if (editMode){
                holder.mCheckBg.setVisibility(View.VISIBLE);
                holder.mCheckBox.setVisibility(View.VISIBLE);
            }else{
                holder.mCheckBg.setVisibility(View.GONE);
                holder.mCheckBox.setVisibility(View.GONE);
            }
            // Checked state is restored from checkedPositions only while the box is visible. The
            // list survives scrolling but a reused CheckBox does not.
            if (holder.mCheckBg.getVisibility() == View.VISIBLE)
                if (checkedPositions.contains(String.valueOf(position)))
                    holder.mCheckBox.setChecked(true);
                else
                    holder.mCheckBox.setChecked(false);
            // A new listener on each bind ties the card's click to this row's MerchantShare.
            holder.item.setOnClickListener(new FoodNotesOpenListener(this,data));
            if (itemTranslationX >= 0) {
                holder.item.setTranslationX(itemTranslationX);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public void c() {

    }

    /**
     * Replaces the whole list and redraws every row. The elements are copied into items, so later
     * additions to pItems do not reach the adapter.
     */
    private void replaceItems(ArrayList<MerchantShare> pItems) {
        items.clear();
        items.addAll(pItems);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current last item and announces only the inserted range, starting at the
     * old size. For example, 10 items plus 5 gives an insert at 10 with a length of 5.
     */
    private void appendItems(ArrayList<MerchantShare> pItems) {
        int position = items.size();
        // These two notifications run before addAll, so getItemCount() still reflects the count
        // from before the append.
        notifyItemRemoved(getItemCount());
        notifyItemChanged(getItemCount());
        items.addAll(pItems);
        notifyItemRangeInserted(position, pItems.size());
    }

    private CollectionEatItem wrapUnboundView(View pView) {
        return new CollectionEatItem(pView, false);
    }

    /**
     * Follows the same steps as a(ViewGroup), including the context assignment.
     */
    private CollectionEatItem inflateHolder(ViewGroup pParent) {
        context = pParent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection_eat, pParent, false);
        return new CollectionEatItem(view,true);
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public long a(int position) {
        return 0;
    }

    /**
     * Runs the same range check, index shift and view setup as onBindViewHolder, on an already
     * typed holder.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void bindItem(CollectionEatItem holder, int position) {
        if (position < getItemCount() && (i != null ? position <= items.size() : position < items.size()) &&
                (i == null || position > 0)) {
            if (i != null) {
                position--;
            }
            final MerchantShare data = items.get(position);
            ImageLoader.getInstance().display(data.firstImage, holder.itemCollectionImg, R.drawable.icon_default_bg_c);
            ImageLoader.getInstance().display(data.avatar, holder.itemCollectionHeaderImg,R.drawable.ic_default_head_icon, DensityUtil.dp2px(context, 100));
            holder.itemCollectionTime.setText(data.timeStr);
            holder.itemCollectionTitle.setText(data.content);
            holder.itemCollectionUserName.setText(data.nick);
            int levelIndex = Integer.parseInt(data.level) - 1;
            Drawable level = context.getResources().getDrawable(Constants.USER_LEVEL_ICONS[levelIndex]);
            level.setBounds(0, 0, level.getMinimumWidth(), level.getMinimumHeight());
            holder.itemCollectionUserName.setCompoundDrawables(null, null, level, null);
            holder.mCheckBg.setOnClickListener(new CollectionEatItemClickListener(this,holder));
            holder.mCheckBox.setOnCheckedChangeListener(new CollectionEatCheckedListener(this, position));
            if (editMode) {
                holder.mCheckBg.setVisibility(View.VISIBLE);
                holder.mCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.mCheckBg.setVisibility(View.GONE);
                holder.mCheckBox.setVisibility(View.GONE);
            }
            if (holder.mCheckBg.getVisibility() == View.VISIBLE) {
                if (checkedPositions.contains(String.valueOf(position))) {
                    holder.mCheckBox.setChecked(true);
                } else {
                    holder.mCheckBox.setChecked(false);
                }
            }
            holder.item.setOnClickListener(new FoodNotesOpenListener(this, data));
            if (itemTranslationX >= 0) {
                holder.item.setTranslationX(itemTranslationX);
            }
        }
    }

    private void refresh() {
        notifyDataSetChanged();
    }

    /**
     * 切换编辑模式
     */
    public void setEditMode(boolean editable){
            // context is read here, so the 30dp end value is converted to pixels only once, on the
            // first call.
            if (slideAnimator == null) {
                slideAnimator = ValueAnimator.ofInt(new int[]{0, DensityUtil.dp2px(context, 30)});
                slideAnimator.setDuration(200L);
                slideAnimator.addUpdateListener(new CollectionEatCountListener(this));
            }
        this.editMode = editable;
            if (editable) {
                slideAnimator.start();
            } else {
                // reverse also works when the animator was never started, playing from the 30dp
                // end back to 0.
                slideAnimator.reverse();
            }
    }

    /**
     * Row holder whose view fields are filled through its ViewBinder, or left null when
     * constructed with boundView false.
     */
    public class CollectionEatItem extends ag {
        @Bind(R.id.item_collection_img)
        ImageView itemCollectionImg;
        @Bind(R.id.item_collection_title)
        TextView itemCollectionTitle;
        @Bind(R.id.item_collection_time)
        TextView itemCollectionTime;
        @Bind(R.id.item_collection_header_img)
        ImageView itemCollectionHeaderImg;
        @Bind(R.id.item_collection_user_name)
        TextView itemCollectionUserName;
        @Bind(R.id.collection_eat_checkbox)
        CheckBox mCheckBox;
        @Bind(R.id.checkbox_bg)
        View mCheckBg;
        @Bind(R.id.collection_eat_layout)
        CardView item;

        public CollectionEatItem(View view, boolean boundView) {
            super(view);
            if(boundView){
                ButterKnife.bind(this, view);
            }
        }

    }

}
