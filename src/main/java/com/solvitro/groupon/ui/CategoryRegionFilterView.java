/*
 * Two-column region picker inflated from view_filter_region. A RegionAdapter in mode 0 lists the
 * districts (RegionData), and a second one in mode 1 lists the circles (FilterItemData) of the
 * picked district. setData loads the districts, marks the first as picked and fills the right
 * column through showCircles; later district picks go through checkedListener, which refills the
 * right column from primaryAdapter.selectedPrimaryIndex. Selection is kept both in the selected
 * flags of the data objects, which getView reads for colours, and in the adapters'
 * selectedPrimaryIndex and selectedSecondary fields.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.common.FilterItemData;
import com.solvitro.groupon.common.bean.common.RegionData;
import com.solvitro.groupon.common.bean.common.RegionListData;

import java.util.ArrayList;
import java.util.List;

/**
 * Region filter pop-up of the category list: districts on the left, the business circles of the
 * picked district on the right. Picking a circle reports it to listener.
 */
public class CategoryRegionFilterView extends LinearLayout {

    /**
     * Public hook for the picked circle; it stays null until the owner sets it.
     */
    public RegionFilterListener listener;
    /**
     * Called with true when a district becomes the picked one; it reads selectedPrimaryIndex, so
     * that index must be updated before the call.
     */
    RegionCheckedListener checkedListener;
    /**
     * Both adapters point primaryHolder at this adapter, which gives the circle adapter a way to
     * reach the district list and the picked index.
     */
    RegionAdapter primaryAdapter;
    private RegionAdapter secondaryAdapter;

    public interface RegionFilterListener {
        void onSelect(FilterItemData item);
    }

    interface OnRegionItemSelectListener {
        void onSelect(int position);
    }

    interface RegionCheckedListener {
        void onChecked(boolean selected);
    }

    public CategoryRegionFilterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_filter_region, this, true);
        // The district adapter is its own primaryHolder and reports taps by position, while the
        // circle adapter gets a RegionFilterListener instead.
        primaryAdapter = new RegionAdapter(0);
        primaryAdapter.primaryHolder = primaryAdapter;
        primaryAdapter.positionListener = new CategoryRegionSelectListener(this);
        secondaryAdapter = new RegionAdapter(1);
        secondaryAdapter.primaryHolder = primaryAdapter;
        secondaryAdapter.listener = new CategoryRegionFilterListener(this);
        ((ListView) findViewById(R.id.id_cate_filter_region_primary_lv)).setAdapter(primaryAdapter);
        ((ListView) findViewById(R.id.id_cate_filter_region_secondary_lv)).setAdapter(secondaryAdapter);
        // A district that becomes the picked one shows its circles on the right.
        checkedListener = new RegionCheckedListener() {
            @Override
            public void onChecked(boolean selected) {
                if (selected) {
                    // Requires selectedPrimaryIndex to be inside items, otherwise get throws
                    // IndexOutOfBoundsException.
                    showCircles(primaryAdapter.items.get(primaryAdapter.selectedPrimaryIndex));
                }
            }
        };
    }

    /**
     * Shows the districts; the first one is picked, with the circle marked selected in it.
     */
    public final void setData(RegionListData data) {
        // The district list is replaced, not merged, and data.regions must be non-null or addAll
        // throws.
        primaryAdapter.items.clear();
        primaryAdapter.items.addAll(data.regions);
        primaryAdapter.selectedPrimaryIndex = 0;
        // Resets every district flag so that only index 0 is marked; three districts end up true,
        // false, false.
        for (int i = 0; i < primaryAdapter.items.size(); i++) {
            primaryAdapter.items.get(i).selected = i == 0;
        }
        primaryAdapter.notifyDataSetChanged();
        // With no districts there is no region to pass to showCircles, so the right column is
        // emptied directly.
        if (primaryAdapter.items.isEmpty()) {
            secondaryAdapter.secondaryItems.clear();
            secondaryAdapter.notifyDataSetChanged();
        } else {
            showCircles(primaryAdapter.items.get(0));
        }
    }

    /**
     * Copies the district's towns into the right column and sets selectedSecondary to the last
     * town whose flag is set, or null if none is; with towns A (false), B (true), C (true) it ends
     * as C.
     */
    private void showCircles(RegionData region) {
        secondaryAdapter.secondaryItems.clear();
        secondaryAdapter.secondaryItems.addAll(region.towns);
        secondaryAdapter.selectedSecondary = null;
        for (FilterItemData town : region.towns) {
            if (town.selected) {
                secondaryAdapter.selectedSecondary = town;
            }
        }
        secondaryAdapter.notifyDataSetChanged();
    }

    /**
     * Mode 0 lists the districts (items), mode 1 the circles (secondaryItems).
     */
    final class RegionAdapter extends BaseAdapter {
        /**
         * Fixed at construction; the methods test only for 0, so any other value behaves like 1.
         */
        final int mode;
        /**
         * Each adapter carries both lists but only uses the one for its mode.
         */
        final List<RegionData> items = new ArrayList<RegionData>();
        final List<FilterItemData> secondaryItems = new ArrayList<FilterItemData>();
        RegionAdapter primaryHolder;
        /**
         * Meaningful only on the district adapter; it starts at 0 and setData sets it back to 0.
         */
        int selectedPrimaryIndex;
        FilterItemData selectedSecondary;
        RegionFilterListener listener;
        OnRegionItemSelectListener positionListener;

        RegionAdapter(int mode) {
            this.mode = mode;
        }

        @Override
        public final int getCount() {
            return mode == 0 ? items.size() : secondaryItems.size();
        }

        @Override
        public final Object getItem(int position) {
            return mode == 0 ? items.get(position) : secondaryItems.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // The row layout's root must be a TextView for this cast; recycled rows are reused as
            // they are.
            TextView nameView = (TextView) convertView;
            if (nameView == null) {
                nameView = (TextView) LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view_item_bizcircle_choose, parent, false);
            }
            boolean selected;
            if (mode == 0) {
                nameView.setText(items.get(position).regionName);
                selected = items.get(position).selected;
                // Only district rows get a background: white when picked, light grey #F2F2F2
                // otherwise.
                nameView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F2F2F2"));
            } else {
                nameView.setText(secondaryItems.get(position).name);
                selected = secondaryItems.get(position).selected;
            }
            // In both modes the text colour follows the item's selected flag.
            nameView.setTextColor(selected ? getResources().getColor(R.color.color_app_main)
                    : getResources().getColor(R.color.color_black));
            // A new listener is set on every bind because a recycled row may now stand for a
            // different position.
            nameView.setOnClickListener(new CategoryRegionItemClickListener(this, position));
            return nameView;
        }
    }
}
