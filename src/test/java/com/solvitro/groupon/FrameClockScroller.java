package com.solvitro.groupon;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;

/**
 * The host's clock for scroll animations: each step of a Scroller is a frame (16 ms), as on a
 * device. Robolectric idles its main thread with the clock stopped, so an animation that posts its
 * next step at once (a Gallery's fling) would otherwise never end.
 */
@Implements(Scroller.class)
public class FrameClockScroller {
	@RealObject
	private Scroller real;

	@Implementation
	protected boolean computeScrollOffset() {
		ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		return reflector(ScrollerReflector.class, real).computeScrollOffset();
	}

	@ForType(Scroller.class)
	interface ScrollerReflector {
		@Direct
		boolean computeScrollOffset();
	}
}
