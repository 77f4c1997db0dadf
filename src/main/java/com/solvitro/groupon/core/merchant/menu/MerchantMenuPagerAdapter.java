/*
 * Splits a category list into pages of eight, with one MerchantMenuFragment per page. getItem
 * gives each new fragment its slice through arguments and records it. setCategories later pushes
 * fresh slices into the recorded fragments' adapters. The page count rounds up, so 17 categories
 * give three pages holding 8, 8 and 1.
 */
package com.solvitro.groupon.core.merchant.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.solvitro.groupon.common.bean.common.CategoryData;

import java.util.ArrayList;
import java.util.List;

public class MerchantMenuPagerAdapter extends FragmentPagerAdapter {

    /**
     * The full category list; every page slice and the page count are computed from it.
     */
    public List<CategoryData> categories = new ArrayList<>();
    /**
     * Fragments appended by getItem in creation order; setCategories refills entry i with the
     * slice for page i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    private FragmentManager fragmentManager;

    /**
     * 刷新数据
     */
    private void setCategories(List<CategoryData> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof MerchantMenuFragment) {
                MerchantMenuFragment menuFragment = (MerchantMenuFragment) fragments.get(i);
                // The end of the slice is capped at the list size: with 17 categories, i = 2 gives
                // the range 16 to 17.
                List<CategoryData> fragmentCategories = getCategoriesInRange(i * 8, categories.size() < (i + 1) * 8 ? categories.size() : (i + 1) * 8);
                menuFragment.adapter.categories.clear();
                menuFragment.adapter.categories.addAll(fragmentCategories);
                menuFragment.adapter.notifyDataSetChanged();
            }
        }
    }

    private MerchantMenuPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    private static void noop() {}

    /**
     * Copies items from start up to but not including end, also stopping at the list size. A
     * window past the end therefore yields a shorter or empty list.
     */
    private List<CategoryData> getCategoriesInRange(int start, int end) {
        List<CategoryData> categoryDatas = new ArrayList<>();

        for (; start < end && start < categories.size(); start++) {
            categoryDatas.add(categories.get(start));
        }
        return categoryDatas;
    }

    @Override
    public Fragment getItem(int position) {
        MerchantMenuFragment fragment = new MerchantMenuFragment();
        Bundle bundle = new Bundle();
        // The raw ArrayList cast holds because getCategoriesInRange always builds an ArrayList.
        bundle.putParcelableArrayList(MerchantMenuFragment.ARGUMENT_KEY,
                (ArrayList) getCategoriesInRange(position * 8, categories.size() < (position + 1) * 8 ? categories.size() : (position + 1) * 8));
        fragment.setArguments(bundle);
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // Ceiling of size / 8: 16 gives 2, 17 gives 3 and 0 gives 0 pages.
        return categories.size() % 8 == 0 ? categories.size() / 8 : categories.size() / 8 +1;
    }
}
