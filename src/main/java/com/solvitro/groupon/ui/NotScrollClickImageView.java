/*
 * Tracks where a touch went down and, on release, clears the pressed state if the finger drifted
 * past the threshold; every event still goes on to ImageView's own handling.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 手指抬起时若移动距离超过触摸阈值则取消按下状态 避免滑动时被当作点击
 */
public class NotScrollClickImageView extends ImageView {

	public NotScrollClickImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotScrollClickImageView(Context context) {
		super(context);
	}

	private float downX;
	private float downY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float upX = event.getX();
			float upY = event.getY();
			// The threshold is the scaled touch slop, but at least 3 px; e.g. with slop 8, a 5 px
			// drift keeps the press and a 10 px drift on either axis clears it.
			int left = 3;
			if (ViewConfiguration.get(getContext()).getScaledTouchSlop() > 3) {
				left = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			}
			boolean down = Math.abs(upX - downX) > left || Math.abs(upY - downY) > left;
			if (down) {
				setPressed(false);
			}
			break;
		}
		return super.onTouchEvent(event);
	}
}
