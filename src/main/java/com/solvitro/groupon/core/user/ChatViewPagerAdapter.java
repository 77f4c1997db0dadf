/*
 * Pages through a caller-supplied list of ChatFaceFragment instances, one per page, reading the
 * count and the items straight from that list.
 */
package com.solvitro.groupon.core.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ChatViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<ChatFaceFragment> fragments;

    public ChatViewPagerAdapter(FragmentManager fm, ArrayList<ChatFaceFragment> fragments) {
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

    /**
     * POSITION_NONE marks every item as changed, so notifyDataSetChanged makes the ViewPager
     * rebuild its pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;

    }
}
