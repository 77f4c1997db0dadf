// Stand-in for an animation library's Animator base (obfuscated name); hands on to android.animation.
package com.d.a;

import android.animation.Animator;

public abstract class a_2 {

	/** Listener of an animation's start, end, cancel and repeat. */
	public interface a_3 {
		void a(a_2 animator);

		void b(a_2 animator);

		void c(a_2 animator);

		void d(a_2 animator);
	}

	final Animator animator;

	a_2(Animator animator) {
		this.animator = animator;
	}

	/** Starts the animation. */
	public void a() {
		animator.start();
	}

	/** Adds a listener, called with this wrapper. */
	public void a(final a_3 listener) {
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				listener.a(a_2.this);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				listener.b(a_2.this);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				listener.c(a_2.this);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				listener.d(a_2.this);
			}
		});
	}
}
