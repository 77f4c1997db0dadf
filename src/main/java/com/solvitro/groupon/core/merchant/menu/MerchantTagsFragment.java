/*
 * Shows one page of category tags in a four-column grid. onCreate inflates the layout itself,
 * binds the views and installs a fresh adapter. It then reads a "page" number and a JSON "tags"
 * array from the arguments: for arrays longer than eight, page 0 takes the first eight entries and
 * any other page takes the rest, while a shorter array is shown whole. Each parsed CategoryData
 * goes into tags, which the inner adapter reads by position, and tapping a cell opens
 * MerchantCategoryActivity for that tag. onCreateView returns the view already built in onCreate.
 */
package com.solvitro.groupon.core.merchant.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.common.CategoryData;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.util.ImageLoader;

import java.util.ArrayList;

/**
 * 商家分类列表
 */
public class MerchantTagsFragment extends BaseFragment {

    /**
     * Bound in onCreate from the root view built there, so it is available before onCreateView
     * runs.
     */
    @Bind(R.id.id_merchant_menus_recyclerview)
    RecyclerView mMenusRecyclerview;
    /**
     * Read directly by the adapter and by TagMenuItemClickListener; it stays null until the
     * arguments are parsed.
     */
    ArrayList<CategoryData> tags;
    private MenuRecyclerAdapter adapter;
    private int page;
    private View rootView;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Inflated with no parent during onCreate, so the view exists before onCreateView, which
        // only returns it.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_merchant_tag, null);
        ButterKnife.bind(this, rootView);
        // Must come after the bind, because initAdapter sets the adapter on mMenusRecyclerview.
        initAdapter();
        Bundle bundle = getArguments();
        if (bundle != null) {
            tags = new ArrayList<>();
            JsonArrayReader jsonArray = null;
            // Bundle.getInt returns 0 when the key is absent, which selects the first range.
            page = bundle.getInt("page");
            try {
                jsonArray = new JsonArrayReader(bundle.getString("tags"));
            } catch (JsonException e) {
                e.printStackTrace();
            }
            int startIndex = 0;
            // For arrays longer than eight: with 12 entries, page 0 covers indices 0 to 8 and any
            // other page covers 8 to 12. With 6 entries, every page covers 0 to 6.
            int endIndex = jsonArray.length() > 8 ? (page == 0 ? 8 : jsonArray.length()) : jsonArray.length();
            if (jsonArray.length() > 8) {
                // Every non-zero page starts at index 8, so there are at most two distinct ranges.
                startIndex = page == 0 ? 0 : 8;
            } else {
                startIndex = 0;
            }
            for (int i = startIndex; i < endIndex; i++) {
                CategoryData menu = new CategoryData();
                try {
                    // A parse error is printed and the entry is still added, so the grid keeps one
                    // cell per index in the range.
                    menu.parseData(jsonArray.getObject(i));
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                tags.add(menu);
            }
            mMenusRecyclerview.postInvalidate();
            // The adapter was attached before tags was assigned, and it reads the tags field
            // directly, so this notify shows the new list.
            adapter.notifyDataSetChanged();
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view built in onCreate instead of inflating a new one here.
        return rootView;
    }

    /**
     * Repeats the argument parsing done in onCreate, creating and attaching a new adapter first.
     */
    private void loadTags() {
        initAdapter();
        Bundle bundle = getArguments();
        if (bundle != null) {
            tags = new ArrayList<>();
            JsonArrayReader jsonArray = null;
            page = bundle.getInt("page");
            try {
                jsonArray = new JsonArrayReader(bundle.getString("tags"));
            } catch (JsonException e) {
                e.printStackTrace();
            }
            int startIndex = 0;
            int endIndex = jsonArray.length() > 8 ? (page == 0 ? 8 : jsonArray.length()) : jsonArray.length();
            if (jsonArray.length() > 8) {
                startIndex = page == 0 ? 0 : 8;
            } else {
                startIndex = 0;
            }
            for (int i = startIndex; i < endIndex; i++) {
                CategoryData menu = new CategoryData();
                try {
                    menu.parseData(jsonArray.getObject(i));
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                tags.add(menu);
            }
            mMenusRecyclerview.postInvalidate();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates a new adapter on each call and attaches it together with a four-column grid layout,
     * replacing any previous adapter.
     */
    private void initAdapter() {
        adapter = new MenuRecyclerAdapter();
        mMenusRecyclerview.setAdapter(adapter);
        mMenusRecyclerview.setLayoutManager(new GridLayoutManager(context, 4));
    }

    /**
     * 菜单适配器
     */
    public final class MenuRecyclerAdapter extends RecyclerView.Adapter {

        // Owning fragment, read by the item click listeners
        final MerchantTagsFragment fragment = MerchantTagsFragment.this;

        /**
         * Inflates the same item layout that the category grid uses.
         */
        private MenuHolder createMenuHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_item_merchant_menu, parent, false);
            return new MenuHolder(view);
        }

        private void bindMenuHolder(MenuHolder holder, int position) {
            // Reads the fragment's tags field at bind time. Here the icon is always loaded through
            // ImageLoader, with no resource-id branch as in the category grid.
            holder.menuText.setText(tags.get(position).categoryName);
            ImageLoader.getInstance().displayImage(tags.get(position).categoryIcon, holder.menuImg);
            // A new listener is created per bind with this adapter and the position; the click
            // reads tags again at that index.
            holder.menuContainer.setOnClickListener(new TagMenuItemClickListener(this, position));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMenuHolder(parent);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindMenuHolder((MenuHolder) holder, position);
        }

        @Override
        public final int getItemCount() {
            // Returns zero while tags is null, which is the case until the arguments are parsed.
            return (tags != null && tags.size() > 0) ? tags.size() : 0;
        }

        public class MenuHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.id_mer_menu_img)
            ImageView menuImg;
            @Bind(R.id.id_mer_menu_text)
            TextView menuText;
            @Bind(R.id.id_mer_menu_container)
            RelativeLayout menuContainer;

            public MenuHolder(View itemView) {
                super(itemView);
                // Set to the root item view first; the Butter Knife bind on the next line replaces
                // it with the view found by id.
                menuContainer = (RelativeLayout) itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind field through MerchantTagsFragment$$ViewBinder once the view is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
