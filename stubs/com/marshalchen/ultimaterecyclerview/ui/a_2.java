// Stand-in for a RecyclerView library's divider decoration (obfuscated name); hands on to DividerItemDecoration.
package com.marshalchen.ultimaterecyclerview.ui;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

public class a_2 extends DividerItemDecoration {

	public a_2(Context context) {
		super(context, VERTICAL);
	}
}
