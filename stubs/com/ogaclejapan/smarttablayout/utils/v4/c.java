// Stand-in for a tab strip library's list of pager items (obfuscated names): title resources and fragment classes.
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class c {

	/** Collects the items. */
	public static class a {
		private final c items;

		a(Context context) {
			items = new c(context);
		}

		public a a(int titleRes, Class<? extends Fragment> fragmentClass) {
			items.titles.add(titleRes);
			items.classes.add(fragmentClass);
			return this;
		}

		public c a() {
			return items;
		}
	}

	final Context context;
	final List<Integer> titles = new ArrayList<Integer>();
	final List<Class<? extends Fragment>> classes = new ArrayList<Class<? extends Fragment>>();

	c(Context context) {
		this.context = context;
	}

	public static a a(Context context) {
		return new a(context);
	}
}
