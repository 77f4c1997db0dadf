/*
 * ScrollView that passes each vertical scroll position and its previous value to a ScrollListener,
 * but only while its height is at least viewHeight. setNeedMove(false) posts ScrollHeightUpdater,
 * which records the height once pending layout has run; true does nothing.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 监听滑动距离的ScrollView
 * 
 */
public class MyScrollView extends ScrollView {

	private ScrollListener scrollListener;

	int viewHeight;
	private int initialHeight = 0;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void postHeightUpdate() {
		post(new ScrollHeightUpdater(this));
	}

	/**
	 * false once the content has settled in place: the height it has then becomes the one that
	 * scrolls are reported against.
	 */
	public final void setNeedMove(boolean needMove) {
		if (!needMove) {
			postHeightUpdate();
		}
	}

	public final void setScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// viewHeight starts at 0, so every scroll is reported until a height has been recorded.
		if (getHeight() >= viewHeight) {
			if (scrollListener != null) {
				scrollListener.onScroll(t, oldt);
			}
		}
	}

	public interface ScrollListener {
		void onScroll(int nowY, int oldY);
	}
}
