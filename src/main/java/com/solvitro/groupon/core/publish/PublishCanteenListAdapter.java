package com.solvitro.groupon.core.publish;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;
import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.response.MerchantSearchData;
import com.solvitro.groupon.common.bean.response.SimpleMerchantData;

/**
 * The restaurants to pick from on the publish screen: name and address per row, pages appended
 * as they arrive.
 */
public final class PublishCanteenListAdapter extends ah {
    /** The rows shown; data.merchants grows with each page. */
    public MerchantSearchData data = new MerchantSearchData();

    @Override
    public final RecyclerView.ViewHolder a(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_canteen, parent, false);
        return new CanteenViewHolder(v, true);
    }

    @Override
    public final RecyclerView.ViewHolder a(View view) {
        return new CanteenViewHolder(view, false);
    }

    @Override
    public final int a() {
        return data.merchants.size();
    }

    @Override
    public final long a(int position) {
        return position;
    }

    @Override
    public final void c() {
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CanteenViewHolder row = (CanteenViewHolder) holder;
        // The load-more footer has no row views, and positions past the list belong to it.
        if (row.name == null || position >= data.merchants.size()) {
            return;
        }
        SimpleMerchantData canteen = data.merchants.get(position);
        row.name.setText(canteen.merchantName);
        row.address.setText(canteen.address);
    }

    /** Appends a page and redraws the list. */
    public final void addItems(MerchantSearchData page) {
        data.merchants.addAll(page.merchants);
        notifyDataSetChanged();
    }

    public final int getDataCount() {
        return data.merchants.size();
    }

    static final class CanteenViewHolder extends ag {
        TextView name;
        TextView address;

        CanteenViewHolder(View itemView, boolean isRow) {
            super(itemView);
            if (isRow) {
                name = (TextView) itemView.findViewById(R.id.tv_canteen_name);
                address = (TextView) itemView.findViewById(R.id.tv_canteen_address);
            }
        }
    }
}
