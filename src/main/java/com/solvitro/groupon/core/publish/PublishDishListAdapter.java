/*
 * Adapter that shows one dish name per FilterItemData in dishes.dishes. Rows use
 * adapter_item_dish. Holders built from a freshly inflated layout are bound through ButterKnife,
 * while holders wrapping a view passed in are not. onBindViewHolder delegates to bindDish, which
 * maps adapter positions to list indexes, and addDishes appends a batch and refreshes the whole
 * list.
 */
package com.solvitro.groupon.core.publish;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.common.FilterItemData;
import com.solvitro.groupon.common.bean.response.DishListData;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;
import com.marshalchen.ultimaterecyclerview.f.d_2;

/**
 * 加载菜品选择列表
 */
public final class PublishDishListAdapter extends ah implements d_2.a_2 {
    /**
     * Public and starts empty. a() returns the size of its dishes list.
     */
    public DishListData dishes = new DishListData();

    @Override
    public final RecyclerView.ViewHolder a(ViewGroup parent) {
        // The layout is inflated against the parent without being attached, and true tells the
        // holder to run ButterKnife on it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dish, parent, false);
        return new DishViewHolder(v, true);
    }

    @Override
    public final RecyclerView.ViewHolder a(View view) {
        // The given view is wrapped as it is, and false means ButterKnife is not run on it.
        return new DishViewHolder(view, false);
    }

    @Override
    public final RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void b(int position) {
        super.b(position);
    }

    @Override
    public final void c(int position) {
        super.c(position);
    }

    @Override
    public final void d(int position) {
        super.d(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder here being a DishViewHolder, which holds for both
        // holder-creating a methods in this adapter.
        bindDish((DishViewHolder) holder, position);
    }

    @Override
    public final int a() {
        return dishes.dishes.size();
    }

    /**
     * The id is the position itself, so a row's id changes when items are inserted or removed
     * ahead of it.
     */
    @Override
    public final long a(int position) {
        return position;
    }

    private DishViewHolder wrapDishHolder(View v) {
        return new DishViewHolder(v, false);
    }

    private DishViewHolder inflateDishHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dish, parent, false);
        return new DishViewHolder(v, true);
    }

    private void bindDish(DishViewHolder holder, int position) {
        // with a header view the first position belongs to the header
        if (position < getItemCount() && (i != null ? position <= dishes.dishes.size() : position < dishes.dishes.size())) {
            if (i == null || position > 0) {
                FilterItemData dish = dishes.dishes.get(i != null ? position - 1 : position);
                holder.dName.setText(dish.name);
            }
        }
    }

    public final void addDishes(DishListData dt) {
        // Every row is rebound, not only the new ones. dt.dishes must be non-null for addAll.
        dishes.dishes.addAll(dt.dishes);
        notifyDataSetChanged();
    }

    private void insertDish(FilterItemData dt, int position) {
        a(dishes.dishes, dt, position);
    }

    private void removeDish(int position) {
        a(dishes.dishes, position);
    }

    private void reloadDishes(DishListData dt) {
        b(dishes.dishes);
        addDishes(dt);
    }

    private void refreshDishes() {
        b(dishes.dishes);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class DishViewHolder extends ag {
        @Bind(R.id.id_dish_name)
        TextView dName;

        public DishViewHolder(View itemView, boolean bindViews) {
            super(itemView);
            // When bindViews is false, dName is left unassigned.
            if (bindViews) {
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public final void a() {
        }

        @Override
        public final void b() {
        }
    }
}
