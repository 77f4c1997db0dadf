/*
 * Hosts the user search screen: it sets the common container layout and adds a
 * SearchFrichsFragment only on first creation. After recreation the FragmentManager restores the
 * existing fragment, so none is added.
 */
package com.solvitro.groupon.core.user.searchFrishs;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class SearchFrishsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_base);
		if (savedInstanceState == null) {
			SearchFrichsFragment fragment = new SearchFrichsFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.aty_common_container, fragment)
					.commit();
		}
	}
}
