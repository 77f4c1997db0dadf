/*
 * Shows one page of the merchant category grid. The page's categories arrive as a parcelable list
 * in the arguments, are copied into an adapter created with the fragment, and are laid out four
 * per row. A tap goes through MenuCategoryClickListener to the category screen.
 */
package com.solvitro.groupon.core.merchant.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.bean.common.CategoryData;

import java.util.ArrayList;
import java.util.List;

public class MerchantMenuFragment extends Fragment {

    /**
     * Key under which MerchantMenuPagerAdapter stores this page's slice of categories in the
     * arguments bundle.
     */
    public static final String ARGUMENT_KEY = "key_merc_menu_data";

    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    /**
     * Starts out as the same list object the adapter is built with, until onCreate reassigns the
     * field to the argument list.
     */
    public List<CategoryData> categories = new ArrayList<>();
    /**
     * Created when the field is initialized, so it exists and can be refilled before any view is
     * made.
     */
    MerchantMenuRecyclerAdapter adapter = new MerchantMenuRecyclerAdapter(categories);

    /**
     * 刷新分类数据
     */
    private void refreshCategories(List<CategoryData> categories) {
        // In onCreate the argument list is a different object from the adapter's list, so clearing
        // the adapter's list leaves the source intact for addAll.
        this.adapter.categories.clear();
        this.adapter.categories.addAll(categories);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only the field is replaced; the adapter keeps its original list, and that list is
            // refilled by refreshCategories.
            categories = getArguments().getParcelableArrayList(ARGUMENT_KEY);
            if (categories != null) {
                refreshCategories(categories);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_merch_menu, container, false);
        recyclerView = (RecyclerView) rootView;
        // Four columns, so a full page of eight categories fills two rows.
        layoutManager = new GridLayoutManager(getActivity(), 4);
        // The listener is set on each view creation and points back at this fragment.
        adapter.listener = new MenuCategoryClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

}
