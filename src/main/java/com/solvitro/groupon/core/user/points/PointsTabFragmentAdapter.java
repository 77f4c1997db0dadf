/*
 * Pager adapter over the fixed list of tab fragments built by PointsFragment. setFragments copies
 * the given list. getItem returns the stored fragment for a position after giving it a type
 * argument, so the pager shows those same instances.
 */
package com.solvitro.groupon.core.user.points;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分所属分类
 *
 */
public class PointsTabFragmentAdapter extends FragmentStatePagerAdapter {

	public static final String TYPE_ID = "type_id";
	
	@Override
	public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	public PointsTabFragmentAdapter(FragmentManager fm) {
		super(fm);

	}

	private List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Clears first, so each call replaces the contents; later changes to the caller's list are not
	 * seen.
	 */
	public final void setFragments(List<? extends Fragment> fragments) {
		this.fragments.clear();
		this.fragments.addAll(fragments);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		Bundle bundle = null;
		
		try {
			bundle = new Bundle();
			// Pager order differs from type order: position 0 gets type 1, position 1 gets 0 and
			// position 2 gets 2; any other position gets an empty bundle.
			switch (position) {
			case 0 :
				bundle.putInt(TYPE_ID, 1);
				break;
			case 1 :
				bundle.putInt(TYPE_ID, 0);
				break;
			case 2 :
				bundle.putInt(TYPE_ID, 2);
				break;
			}
			// A position past the list size throws here; the catch logs it and the method returns
			// null.
			fragments.get(position).setArguments(bundle);
			fragment = fragments.get(position);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return fragment;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		Object object = super.instantiateItem(container, position);
		return object;
	}

	@Override
	public int getItemPosition(Object object) {
		// notifyDataSetChanged 时页面会被重新创建
		return FragmentStatePagerAdapter.POSITION_NONE;
	}
}
