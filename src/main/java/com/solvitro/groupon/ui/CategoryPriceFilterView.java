/*
 * Builds the price filter panel from the view_filter_price layout: a grid of price tags drawn from
 * priceItems, a promotion label that acts as a switch, and reset and confirm buttons. Each control
 * gets a listener object built with this view, so those listeners can reach the shared state. That
 * state is the picked index and text, the promotion flag, and the adapter's own selectedTag, which
 * decides which tag is painted as chosen. The outward hook is listener, whose onSelect carries the
 * index, text, confirmation and switch state.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitro.customer.R;

import java.util.LinkedList;

/**
 * Price filter pop-up of the category list: price tags, an "only merchants with promotions"
 * switch (priceLabel), and reset and confirm buttons.
 */
public class CategoryPriceFilterView extends LinearLayout {

    /**
     * Public and unset at construction, so it stays null until the owner assigns it.
     */
    public PriceFilterListener listener;
    /**
     * -2 while no price is picked.
     */
    int selectedIndex = -2;
    String selectedText = "筛选";
    /**
     * State of the promotion switch.
     */
    boolean highlighted;
    /**
     * Supplied by the caller and read directly by the adapter, so list changes appear only after
     * the adapter is notified.
     */
    LinkedList<String> priceItems;
    PriceTagAdapter adapter;
    TextView priceLabel;
    private final Context context;

    /**
     * Full report: the price index and label, whether the user confirmed, and the promotion
     * switch.
     */
    public interface PriceFilterListener {
        void onSelect(int index, String text, boolean confirmed, boolean checked);
    }

    /**
     * Package-level callback for the position of a tapped tag.
     */
    interface OnPriceTagSelectListener {
        void onSelect(int position);
    }

    /**
     * priceItems must be non-null because the adapter reads its size as soon as the grid lays out;
     * listeners are attached only after inflation, since findViewById needs the inflated children.
     */
    public CategoryPriceFilterView(Context context, LinkedList<String> priceItems) {
        super(context);
        this.context = context;
        this.priceItems = priceItems;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_filter_price, this, true);
        GridView grid = (GridView) findViewById(R.id.id_cate_filter_price_grid);
        adapter = new PriceTagAdapter();
        adapter.listener = new CategoryPriceFilterListener(this);
        grid.setAdapter(adapter);
        priceLabel = (TextView) findViewById(R.id.id_cate_filter_price_activity);
        priceLabel.setOnClickListener(new CategoryPriceToggleListener(this, context));
        findViewById(R.id.id_cate_filter_price_reset).setOnClickListener(new CategoryPriceResetListener(this));
        findViewById(R.id.id_cate_filter_price_confirm).setOnClickListener(new CategoryPriceConfirmListener(this));
    }

    /**
     * Stores the flag and recolours the label, using the app's main colour when checked and dark
     * grey #333333 otherwise; listener is not called here.
     */
    public final void setActivityChecked(boolean checked) {
        highlighted = checked;
        priceLabel.setTextColor(checked ? context.getResources().getColor(R.color.color_app_main) : Color.parseColor("#333333"));
    }

    /**
     * Renders one TextView per price item; selectedTag starts at -1, which matches no position, so
     * at first no tag is highlighted.
     */
    final class PriceTagAdapter extends BaseAdapter {
        int selectedTag = -1;
        OnPriceTagSelectListener listener;

        final void setSelectedIndex(int index) {
            selectedTag = index;
        }

        /**
         * Stores the index and redraws the grid; setSelectedIndex alone only stores it.
         */
        final void selectTag(int index) {
            setSelectedIndex(index);
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            return priceItems.size();
        }

        @Override
        public final Object getItem(int position) {
            return priceItems.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TextView tag = (TextView) convertView;
            // Fresh cells are styled once and get their click listener here, while recycled cells
            // keep both and only their position, text and colours are refreshed below.
            if (tag == null) {
                tag = new TextView(parent.getContext());
                tag.setGravity(Gravity.CENTER);
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // 8 dp converted to pixels; at density 2.0 this gives 16 px above and below the
                // text.
                int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
                tag.setPadding(0, padding, 0, padding);
                tag.setOnClickListener(new CategoryPriceTagClickListener(this));
            }
            // The position rides in the view's tag and is rewritten on every bind, because a
            // recycled cell may now show another item.
            tag.setTag(position);
            tag.setText(priceItems.get(position));
            boolean selected = position == selectedTag;
            tag.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
            tag.setBackgroundColor(selected ? context.getResources().getColor(R.color.color_app_main) : Color.parseColor("#F2F2F2"));
            return tag;
        }
    }
}
