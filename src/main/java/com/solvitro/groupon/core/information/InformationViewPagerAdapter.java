/*
 * Supplies one InformationListFragment per category to the information view pager. setCategories
 * replaces the list and notifies the pager, and getItemPosition returns POSITION_NONE so every
 * existing page is recreated after that. The fragments map follows the live fragment at each
 * position: instantiateItem records the one the base class returns, which may be restored rather
 * than newly built, and destroyItem removes it.
 */
package com.solvitro.groupon.core.information;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.solvitro.groupon.core.information.ui.CategoryInfo;

import java.util.ArrayList;

public class InformationViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<CategoryInfo> categories = new ArrayList<>();
    /**
     * Keyed by position; an entry exists only between instantiateItem and destroyItem for that
     * position.
     */
    public SparseArray<InformationListFragment> fragments = new SparseArray<>();

    public InformationViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public final void setCategories(ArrayList<CategoryInfo> categories) {
        this.categories.clear();
        // Copies the elements, so later changes to the caller's list do not reach the adapter.
        this.categories.addAll(categories);
        this.notifyDataSetChanged();
    }

    @Override public int getCount() {
        return categories.size();
    }

    @Override public Fragment getItem(int position) {
        InformationListFragment f = new InformationListFragment();
        Bundle b = new Bundle();
        b.putString("categoryId", categories.get(position).categoryId);
        f.setArguments(b);
        fragments.put(position, f);
        return f;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        fragments.put(position, (InformationListFragment) item);
        return item;
    }

    @Override public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }
}
