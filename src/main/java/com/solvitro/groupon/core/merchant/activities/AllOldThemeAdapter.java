/*
 * Pages through a caller-supplied list of OldThemeFragment objects, one page per entry.
 * getItemPosition reports every page as moved, so the pager re-queries its pages after
 * notifyDataSetChanged.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AllOldThemeAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    /**
     * Kept by reference rather than copied, so changes the caller makes to the list show up after
     * a data-set change notification.
     */
    private ArrayList<OldThemeFragment> fragments;
    public AllOldThemeAdapter(FragmentManager fm, ArrayList<OldThemeFragment> fragments) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
