/*
 * Shows a list of MerchantItemData as merchant rows, with an optional multi-select mode that adds
 * a checkbox to each row. Holders come from two factories: one inflates the row layout and binds
 * its views, the other wraps a given view without binding. onBindViewHolder turns an adapter
 * position into a list index, shifted by one when i is non-null. It then fills texts and images
 * and attaches click and check listeners that carry the adapter, holder and position.
 * selectedPositions holds checked positions as strings and is consulted on each bind, while
 * setItems and appendItems replace or extend the data.
 */
package com.solvitro.groupon.core.merchant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.UserSession;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.bean.response.MerchantItemData;
import com.solvitro.groupon.common.util.ImageLoader;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;
import com.marshalchen.ultimaterecyclerview.f.d_2;

import java.util.ArrayList;
import java.util.List;

public final class MerchantCommonListAdapter extends ah implements d_2.a_2 {
// 已选中的项
    public ArrayList<String> selectedPositions = new ArrayList<>();
// 项列表
    public List<MerchantItemData> items = new ArrayList<>();
    /**
     * Set as a side effect of inflating a row, so it stays null until a(ViewGroup) or
     * inflateHolder has run once.
     */
    Context context;
    /**
     * Read on every bind to decide whether the checkbox is shown.
     */
    boolean selectMode = false;
    @Override
    public void c() {
    }
    /**
     * notifyDataSetChanged makes rows already on screen rebind, so their checkboxes appear or
     * disappear at once.
     */
    public void setSelectMode(boolean isSelectMode) {
        this.selectMode = isSelectMode;
        notifyDataSetChanged();
    }

    /**
     * Wraps the view without calling ButterKnife.bind, so the holder's view fields stay null.
     */
    @Override
    public RecyclerView.ViewHolder a(View view) {
        return new MerchItemViewHolder(view,false);
    }

    @Override
    public void d() {

    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent) {
        // The parent's context is stored in the context field within the same expression.
        // attachToRoot is false so that the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context = parent.getContext()).inflate(R.layout.item_mer_theme_recycler_layout, parent, false);
        return new MerchItemViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MerchItemViewHolder merHolder = (MerchItemViewHolder)holder;
        // With i non-null, position p reads list index p-1 and position 0 is skipped. For example,
        // with 3 items, positions 1 to 3 show items 0 to 2. With i null, position p shows item p
        // for p below 3. Positions outside both ranges leave the holder untouched.
        if (position < getItemCount()
                && (i != null ? position <= items.size() : position < items.size())
                && (i == null || position > 0)) {
            final MerchantItemData data = items.get(i != null ? position - 1 : position);
            ImageLoader.getInstance().displayImage(data.coverImage, merHolder.mMerImage, R.drawable.icon_default_bg_c, 8);
            merHolder.mMerName.setText(data.merchantName);
            merHolder.mAvgPrice.setText(data.avgPrice);
            merHolder.mMerGrade.setText(data.avgRating);
            merHolder.mMerDishCategory.setText(data.categoryName);
            merHolder.mMerLocation.setText(data.regionName);
            // The distance is blanked when latitude and longitude are both "0", or when the session
            // city id differs from the user bean's cityId.
            if (("0".equals(UserSession.getInstance().getLongitude()) && "0".equals(UserSession.getInstance().getLatitude()))
                    || !(UserSession.getInstance().getCityId().equals(ZzApp.getInstance().getUserBean().cityId))
                    ) {
                merHolder.mMerDistance.setText("");
            } else {
                merHolder.mMerDistance.setText(data.distanceDesc);
            }
            merHolder.mMerViewCount.setText(data.viewCount);
            merHolder.mMerGood.setText(data.praiseCount);
            // Both branches set visibility because holders are recycled; without the GONE branch a
            // row could keep a previous merchant's icon.
            if (!TextUtils.isEmpty(data.icon)) {
                merHolder.mActivityIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(data.icon, merHolder.mActivityIcon);
            } else {
                merHolder.mActivityIcon.setVisibility(View.GONE);
            }
            if (selectMode) {
                merHolder.mCheckBox.setVisibility(View.VISIBLE);
                // Cleared first so a recycled holder never carries over another row's check.
                merHolder.mCheckBox.setChecked(false);
                // Entries are adapter positions, not list indexes, written as decimal strings to
                // match String.valueOf(position). For example, the row at position 3 is checked
                // only if "3" is present.
                if (selectedPositions.contains(String.valueOf(position))) {
                    merHolder.mCheckBox.setChecked(true);
                } else {
                    merHolder.mCheckBox.setChecked(false);
                }
            } else {
                merHolder.mCheckBox.setVisibility(View.GONE);
            }
            // New listeners are made on every bind so they carry this row's position and data, not
            // those of the item the holder showed before.
            merHolder.mItem.setOnClickListener(new MerchantCommonItemClickListener(this, merHolder, position, data));
            merHolder.mCheckBox.setOnClickListener(new MerchantCommonCheckListener(this, position, merHolder));
        }

    }

    /**
     * Same steps as onBindViewHolder on an already cast holder, so a change to one needs the same
     * change in the other to keep rows alike.
     */
    private void bindItem(MerchItemViewHolder merHolder, int position) {
        if (position < getItemCount()
                && (i != null ? position <= items.size() : position < items.size())
                && (i == null || position > 0)) {
            final MerchantItemData data = items.get(i != null ? position - 1 : position);
            ImageLoader.getInstance().displayImage(data.coverImage, merHolder.mMerImage, R.drawable.icon_default_bg_c, 8);
            merHolder.mMerName.setText(data.merchantName);
            merHolder.mAvgPrice.setText(data.avgPrice);
            merHolder.mMerGrade.setText(data.avgRating);
            merHolder.mMerDishCategory.setText(data.categoryName);
            merHolder.mMerLocation.setText(data.regionName);
            if (("0".equals(UserSession.getInstance().getLongitude()) && "0".equals(UserSession.getInstance().getLatitude()))
                    || !(UserSession.getInstance().getCityId().equals(ZzApp.getInstance().getUserBean().cityId))
                    ) {
                merHolder.mMerDistance.setText("");
            } else {
                merHolder.mMerDistance.setText(data.distanceDesc);
            }
            merHolder.mMerViewCount.setText(data.viewCount);
            merHolder.mMerGood.setText(data.praiseCount);
            if (!TextUtils.isEmpty(data.icon)) {
                merHolder.mActivityIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(data.icon, merHolder.mActivityIcon);
            } else {
                merHolder.mActivityIcon.setVisibility(View.GONE);
            }
            if (selectMode) {
                merHolder.mCheckBox.setVisibility(View.VISIBLE);
                merHolder.mCheckBox.setChecked(false);
                if (selectedPositions.contains(String.valueOf(position))) {
                    merHolder.mCheckBox.setChecked(true);
                } else {
                    merHolder.mCheckBox.setChecked(false);
                }
            } else {
                merHolder.mCheckBox.setVisibility(View.GONE);
            }
            merHolder.mItem.setOnClickListener(new MerchantCommonItemClickListener(this, merHolder, position, data));
            merHolder.mCheckBox.setOnClickListener(new MerchantCommonCheckListener(this, position, merHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder
    b() {
        return null;
    }


    /**
     * Refills the existing list instead of keeping the argument, so later changes to the passed
     * list do not reach the adapter. selectedPositions is left as it was.
     */
    public void setItems(ArrayList<MerchantItemData> newCollectionsList) {
        items.clear();
        items.addAll(newCollectionsList);
        notifyDataSetChanged();
    }
    /**
     * Adds to the end without clearing; a null argument throws from ArrayList.addAll.
     */
    public void appendItems(ArrayList<MerchantItemData> newCollectionsList) {
        if (items != null) {
            items.addAll(newCollectionsList);
            notifyDataSetChanged();
        }
    }

    private MerchItemViewHolder wrapHolder(View view) {
        return new MerchItemViewHolder(view,false);
    }
    private MerchItemViewHolder inflateHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context = parent.getContext()).inflate(R.layout.item_mer_theme_recycler_layout, parent, false);
        return new MerchItemViewHolder(v,true);
    }

    /**
     * Returns the raw item count, without the one-position shift that binding applies when i is
     * non-null.
     */
    @Override
    public int a() {
        return items.size();
    }


    public class MerchItemViewHolder extends ag {
        @Bind(R.id.merchant_item_image)
        ImageView mMerImage;
        @Bind(R.id.merchant_item_title)
        TextView mMerName;
        @Bind(R.id.merchant_item_price)
        TextView mAvgPrice;
        @Bind(R.id.merchant_item_grade)
        TextView mMerGrade;
        @Bind(R.id.merchant_item_dish_category)
        TextView mMerDishCategory;
        @Bind(R.id.merchant_item_location_text)
        TextView mMerLocation;
        @Bind(R.id.merchant_item_location_distance_text)
        TextView mMerDistance;
        @Bind(R.id.merchant_item_good)
        TextView mMerGood;
        @Bind(R.id.merchant_item_view)
        TextView mMerViewCount;
        @Bind(R.id.merchant_item_activity_but)
        ImageView mActivityIcon;
        @Bind(R.id.collection_item_checkbox)
        CheckBox mCheckBox;
        @Bind(R.id.mer_item_container)
        View mItem;

        public MerchItemViewHolder(View itemView,boolean doInflate) {
            super(itemView);
            // Only holders created with doInflate true get their annotated fields filled; the
            // others keep nulls.
            if (doInflate) {
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void a() {

        }

        @Override
        public void b() {

        }
    }

    private void insertItem(MerchantItemData data, int position) {
        MerchantCommonListAdapter.this.a(items,data,position);
    }
    private void removeItem(int position) {
        MerchantCommonListAdapter.this.a(items, position);
    }

    private void refreshItems() {
        MerchantCommonListAdapter.this.b(items);
    }
    @Override
    public void b(int position) {
        MerchantCommonListAdapter.super.b(position);
    }

    @Override
    public void c(int position) {
        MerchantCommonListAdapter.super.c(position);
    }

    @Override
    public void d(int position) {
        MerchantCommonListAdapter.super.d(position);
    }
    /**
     * The position is the id, so an id belongs to a slot rather than to a merchant. Inserting or
     * removing an item changes the ids of all later rows.
     */
    @Override
    public long a(int position) {
        return position;
    }


}
