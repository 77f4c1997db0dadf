// Stand-in for a tab strip library's view (obfuscated member name): tabs bound to a ViewPager,
// handed on to the design library's TabLayout.
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SmartTabLayout extends TabLayout {

	public SmartTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows one tab per page, titled by the adapter, and keeps tabs and pages in step. */
	public void a(ViewPager viewPager) {
		setupWithViewPager(viewPager);
	}
}
