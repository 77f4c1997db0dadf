// Stand-in for an animation helper library's view-property helper; sets View properties.
package com.anim.view;

import android.view.View;

public final class AnimationUtils {

	private AnimationUtils() {
	}

	public static void setAlpha(View view, float alpha) {
		view.setAlpha(alpha);
	}
}
