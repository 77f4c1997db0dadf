// Stand-in for an animation library's ValueAnimator (obfuscated name); hands on to android.animation.ValueAnimator.
package com.d.a;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class af extends a_2 {

	/** Called on every animation frame. */
	public interface b_2 {
		void a(af animator);
	}

	final ValueAnimator valueAnimator;

	af(ValueAnimator animator) {
		super(animator);
		this.valueAnimator = animator;
	}

	public static af b(int... values) {
		return new af(ValueAnimator.ofInt(values));
	}

	public static af b(float... values) {
		return new af(ValueAnimator.ofFloat(values));
	}

	/** Sets the duration. */
	public af d(long duration) {
		valueAnimator.setDuration(duration);
		return this;
	}

	public void a(final b_2 listener) {
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				listener.a(af.this);
			}
		});
	}

	public void a(Interpolator interpolator) {
		valueAnimator.setInterpolator(interpolator);
	}

	/** Sets the start delay. */
	public void a(long delay) {
		valueAnimator.setStartDelay(delay);
	}

	/** Sets the repeat count. */
	public void a(int count) {
		valueAnimator.setRepeatCount(count);
	}

	/** Sets the repeat mode (1 restart, 2 reverse). */
	public void b(int mode) {
		valueAnimator.setRepeatMode(mode);
	}

	/** Cancels the animation. */
	public void b() {
		valueAnimator.cancel();
	}

	public boolean f() {
		return valueAnimator.isRunning();
	}

	public void n() {
		valueAnimator.reverse();
	}

	public Object m() {
		return valueAnimator.getAnimatedValue();
	}

	public float o() {
		return valueAnimator.getAnimatedFraction();
	}
}
