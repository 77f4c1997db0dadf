// Stand-in for an animation library's ArgbEvaluator (obfuscated name); hands on to android.animation.ArgbEvaluator.
package com.d.a;

import android.animation.ArgbEvaluator;

public class f {

	private final ArgbEvaluator evaluator = new ArgbEvaluator();

	/** Blends two Integer colours by the fraction. */
	public Object a(float fraction, Object start, Object end) {
		return evaluator.evaluate(fraction, start, end);
	}
}
