// Stand-in for an animation library's AnimatorSet (obfuscated name); hands on to android.animation.AnimatorSet.
package com.d.a;

import android.animation.Animator;
import android.animation.AnimatorSet;

public class d extends a_2 {

	/** Adds animations that play with the first one. */
	public final class Builder {
		private final AnimatorSet.Builder builder;

		Builder(AnimatorSet.Builder builder) {
			this.builder = builder;
		}

		public Builder a(a_2 with) {
			builder.with(with.animator);
			return this;
		}
	}

	private final AnimatorSet set;

	public d() {
		this(new AnimatorSet());
	}

	private d(AnimatorSet set) {
		super(set);
		this.set = set;
	}

	/** Plays the animation; the result adds others that play with it. */
	public Builder a(a_2 animator) {
		return new Builder(set.play(animator.animator));
	}

	public void a(a_2... animators) {
		Animator[] all = new Animator[animators.length];
		for (int i = 0; i < animators.length; i++) {
			all[i] = animators[i].animator;
		}
		set.playTogether(all);
	}

	/** Sets the duration of every child. */
	public d c(long duration) {
		set.setDuration(duration);
		return this;
	}
}
