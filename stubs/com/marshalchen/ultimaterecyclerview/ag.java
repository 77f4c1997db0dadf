// Stand-in for a RecyclerView library's view holder base (obfuscated name).
package com.marshalchen.ultimaterecyclerview;

import android.view.View;

public abstract class ag extends UltimateRecyclerviewViewHolder {

	public ag(View itemView) {
		super(itemView);
	}
}
