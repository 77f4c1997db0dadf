/*
 * Shows a list of FilterItemData names and colors every row whose selected flag is true with the
 * main app color, and the rest black. setData copies the given items into the adapter's own list
 * and refreshes it. Each bound row gets a CategoryFilterItemClickListener holding the adapter and
 * its position. The adapter also holds a CategoryFilterListener built around this view at
 * construction. The adapter remembers the last selected item it drew, so it can clear that flag
 * when new data arrives.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.common.FilterItemData;

import java.util.ArrayList;
import java.util.List;

public class CategoryCmnFilterView extends LinearLayout {
    private CategoryAdapter adapter;
    private ListView listView;
    private Context context;
    public OnCategorySelectListener listener;

    public CategoryCmnFilterView(Context context) {
        super(context);
        initView(context);
        // context is assigned after initView, which is fine because only the adapter's getView
        // reads it, and that runs later.
        this.context = context;
    }

    public CategoryCmnFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        this.context = context;
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_filter_common, this, true);
        listView = (ListView) findViewById(R.id.id_cate_filter_common_lv);
        adapter = new CategoryAdapter();
        listView.setAdapter(adapter);
        // The adapter's listener is fixed here, once per view, to a CategoryFilterListener that
        // wraps this view.
        adapter.setListener(new CategoryFilterListener(this));
    }

    public final void setData(List<FilterItemData> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void setOnSelectListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    public interface OnCategorySelectListener {
        void onSelect(FilterItemData item);
    }

    final class CategoryAdapter extends BaseAdapter {
        List<FilterItemData> items;
        FilterItemData selectedItem;
        public OnCategorySelectListener listener;

        CategoryAdapter() {
            items = new ArrayList<FilterItemData>();
        }

        private void setItems(List<FilterItemData> items) {
            // selectedItem is set only in getView, so this clears the flag on the last selected
            // row that was drawn before the list is replaced.
            if (selectedItem != null) {
                selectedItem.selected = false;
            }
            this.items.clear();
            // addAll copies the element references into the adapter's own list, so later adds or
            // removes on the caller's list don't change what is shown. A null list throws
            // NullPointerException.
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The inflated root is used directly as the name view, so the row layout's root
                // must be a TextView.
                View rootView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view_item_bizcircle_choose,
                        parent, false);
                ViewHolder holder = new ViewHolder();
                holder.nameView = (TextView) rootView;
                rootView.setTag(holder);
                convertView = rootView;
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.nameView.setText(items.get(position).name);
            // Besides choosing the color, a selected row becomes the adapter's selectedItem, so
            // with several flagged rows the last one drawn wins.
            if (items.get(position).selected == true) {
                selectedItem = items.get(position);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_app_main));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_black));
            }
            // A new listener is created on every bind with the current position, so recycled rows
            // report the row they now show.
            holder.nameView.setOnClickListener(
                    new CategoryFilterItemClickListener(this, position));
            return convertView;
        }

        private void setListener(OnCategorySelectListener listener) {
            this.listener = listener;
        }

        /**
         * 提高效率，防止多次查找，加载Tag标记
         */
        final class ViewHolder {
            public TextView nameView;
        }
    }
}
