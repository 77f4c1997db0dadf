/*
 * Pages over the list of video fragments passed to the constructor; the field holds that same
 * list, not a copy, so changes made to it show up in getCount and getItem.
 */
package com.solvitro.groupon.core.discover;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class VideoDiscoverAdapter extends FragmentPagerAdapter {

    private ArrayList<DiscoverVideoFragment> fragments = new ArrayList<>();

    public VideoDiscoverAdapter(FragmentManager fm, ArrayList<DiscoverVideoFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as removed on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }
}
