/*
 * Shows search history in a RecyclerView as one flat list built from two lists. With h history
 * items and s search items, rows 0 to h-1 are history, row h is a header, and rows h+1 to h+s are
 * search items. When showClear is on, one more row follows: a clear button if s > 0, or an
 * empty-history notice if s is 0. For example, h=2 and s=3 give 7 rows, and row 6 clears. Taps on
 * items go through TextViewClickListener, and taps on the clear row go through
 * ClearHistoryClickListener, which reads mode and searchItems.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;

import java.util.ArrayList;

public final class TextViewLinearLayoutAdapter extends RecyclerView.Adapter {
    OnTextItemClickListener clickListener;
    /**
     * Tells ClearHistoryClickListener which tab's stored history to delete: 1, 2 or 3.
     */
    int mode;
    private Context context;
    private ArrayList<String> historyItems;
    /**
     * Adds the trailing clear or empty row to the count and the layout.
     */
    private boolean showClear = false;
    ArrayList<String> searchItems = new ArrayList<>();

    /**
     * History-only setup. showClear stays false, searchItems stays empty and mode stays 0, so the
     * list has h+1 rows.
     */
    public TextViewLinearLayoutAdapter(final Context context, final ArrayList<String> historyItems) {
        this.historyItems = new ArrayList<>();
        this.historyItems = historyItems;
        this.context = context;
    }

    /**
     * The byte argument only selects this overload. It turns on the trailing row and sets mode 1.
     */
    public TextViewLinearLayoutAdapter(final Context context, final ArrayList<String> searchItems, final byte b) {
        this.historyItems = new ArrayList<>();
        this.context = context;
        this.searchItems = searchItems;
        this.showClear = true;
        this.mode = 1;
    }

    public final void setHistoryItems(final ArrayList<String> list) {
        this.historyItems = list;
        this.notifyDataSetChanged();
    }

    /**
     * Mode must match the tab that searchItems belongs to, or the clear row would wipe a different
     * tab's cache.
     */
    public final void setSearchItems(final ArrayList<String> searchItems, final int mode) {
        this.searchItems = searchItems;
        this.showClear = true;
        this.mode = mode;
        this.notifyDataSetChanged();
    }

    public final void setItemClickListener(final OnTextItemClickListener onTextItemClickListener) {
        this.clickListener = onTextItemClickListener;
    }

    private void bindItem(final TextViewHolder textViewHolder, final int n) {
        // Visibility is reset first because holders are reused and earlier rows may have hidden
        // this view.
        textViewHolder.view.setVisibility(View.VISIBLE);
        // This row exists only when showClear is on and there are no search items. With h=2 it is
        // row 3.
        if (this.searchItems.size() == 0 && this.showClear && n == this.historyItems.size() + 1) {
            textViewHolder.textView.setText("暂无历史记录");
            textViewHolder.view.setVisibility(View.GONE);
            textViewHolder.textView.setOnClickListener(null);
        }
        if (n < this.historyItems.size()) {
            this.bindTextItem(this.historyItems, n, textViewHolder);
            // The last history row, just before the header, hides its bottom view.
            if (n == this.historyItems.size() - 1) {
                textViewHolder.view.setVisibility(View.GONE);
            }
        }
        if (n > this.historyItems.size() && n < this.historyItems.size() + this.searchItems.size() + 1) {
            // Maps the adapter row to a search list index. With h=2, row 3 becomes index 0.
            this.bindTextItem(this.searchItems, n - 1 - this.historyItems.size(), textViewHolder);
        }
        if (n == this.historyItems.size()) {
            textViewHolder.textView.setText(this.context.getResources().getString(R.string.search_merchant_history_search));
            textViewHolder.linearLayout.setBackgroundColor(-657931);
            textViewHolder.textView.setTextColor(-6710887);
            textViewHolder.textView.setTextSize(12.0f);
            textViewHolder.view.setVisibility(View.GONE);
            textViewHolder.textView.setOnClickListener(null);
        } else {
            textViewHolder.linearLayout.setBackgroundColor(this.context.getResources().getColor(R.color.color_white));
            textViewHolder.textView.setTextColor(-13421773);
            textViewHolder.textView.setTextSize(14.0f);
        }
        // With h=2 and s=3, this row is 6, the last row counted by getItemCount.
        if (this.searchItems.size() != 0 && this.showClear && n == this.historyItems.size() + this.searchItems.size() + 1) {
            textViewHolder.textView.setText("清空历史记录");
            textViewHolder.textView.setGravity(Gravity.CENTER);
            textViewHolder.view.setVisibility(View.GONE);
            textViewHolder.textView.setOnClickListener(new ClearHistoryClickListener(this));
        }
    }

    @Override
    public final int getItemCount() {
        // One extra row for the history header, plus one for the clear/empty row when shown
        if (this.showClear) {
            return this.historyItems.size() + this.searchItems.size() + 2;
        }
        return this.historyItems.size() + this.searchItems.size() + 1;
    }

    /**
     * The click listener gets n relative to the given list, not the adapter row. Gravity is reset
     * here because the clear row centres its text.
     */
    private void bindTextItem(final ArrayList<String> list, final int n, final TextViewHolder textViewHolder) {
        textViewHolder.textView.setText(list.get(n));
        textViewHolder.textView.setOnClickListener(new TextViewClickListener(this, n));
        textViewHolder.textView.setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        this.bindItem((TextViewHolder) viewHolder, n);
    }

    private TextViewHolder createViewHolder(final ViewGroup viewGroup) {
        // Inflating with attachToRoot false leaves attaching the view to the RecyclerView.
        return new TextViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_merchant_search_text_view, viewGroup, false));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return this.createViewHolder(viewGroup);
    }

    public interface OnTextItemClickListener {
        void onItemClick(final View p0);
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        @Bind({R.id.ll_merchant_search_adapter})
        LinearLayout linearLayout;
        @Bind({R.id.tv_merchant_search_adapter})
        TextView textView;
        @Bind({R.id.view_merchant_search_adapter})
        View view;

        public TextViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
