// Stand-in for an animation library's view-property helper (obfuscated name); sets View properties.
package com.d.c;

import android.view.View;

public final class a_2 {

	private a_2() {
	}

	public static void a(View view, float alpha) {
		view.setAlpha(alpha);
	}

	public static void b(View view, float scaleX) {
		view.setScaleX(scaleX);
	}

	public static void c(View view, float scaleY) {
		view.setScaleY(scaleY);
	}

	public static void e(View view, float translationY) {
		view.setTranslationY(translationY);
	}

	public static float a(View view) {
		return view.getAlpha();
	}
}
