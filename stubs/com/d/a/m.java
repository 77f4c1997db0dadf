// Stand-in for an animation library's ObjectAnimator (obfuscated name); hands on to android.animation.ObjectAnimator.
package com.d.a;

import android.animation.ObjectAnimator;

public class m extends af {

	public m() {
		super(new ObjectAnimator());
	}

	m(ObjectAnimator animator) {
		super(animator);
	}

	/** Animates the named float property of target through the values. */
	public static m a(Object target, String property, float... values) {
		return new m(ObjectAnimator.ofFloat(target, property, values));
	}

	/** Sets the duration. */
	public m a_(long duration) {
		valueAnimator.setDuration(duration);
		return this;
	}
}
