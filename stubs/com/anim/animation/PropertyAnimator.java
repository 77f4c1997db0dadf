// Stand-in for an animation helper library's property animator; hands on to android.animation.ObjectAnimator.
package com.anim.animation;

import android.animation.ObjectAnimator;

public class PropertyAnimator {

	private final ObjectAnimator animator;

	public PropertyAnimator() {
		this(new ObjectAnimator());
	}

	private PropertyAnimator(ObjectAnimator animator) {
		this.animator = animator;
	}

	public static PropertyAnimator ofFloat(Object target, String property, float... values) {
		return new PropertyAnimator(ObjectAnimator.ofFloat(target, property, values));
	}

	public PropertyAnimator setDuration(long duration) {
		animator.setDuration(duration);
		return this;
	}

	public void start() {
		animator.start();
	}
}
