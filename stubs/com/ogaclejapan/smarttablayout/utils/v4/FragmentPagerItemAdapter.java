// Stand-in for a tab strip library's pager adapter: creates each page's fragment from its class.
package com.ogaclejapan.smarttablayout.utils.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

	private final c items;

	public FragmentPagerItemAdapter(FragmentManager manager, c items) {
		super(manager);
		this.items = items;
	}

	@Override
	public Fragment getItem(int position) {
		// Fragments get no arguments here; the library passes each item's bundle.
		return Fragment.instantiate(items.context, items.classes.get(position).getName());
	}

	@Override
	public int getCount() {
		return items.classes.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return items.context.getString(items.titles.get(position));
	}
}
