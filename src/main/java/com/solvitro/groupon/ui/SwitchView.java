/*
 * Toggle switch built from a LinearLayout holding one thumb ImageView: gravity puts the thumb left
 * when off and right when on, and the background shows the state. setChecked applies a state at
 * once, with no animation and no listener call. toggle, run by a long enough drag, animates the
 * thumb across, flips checked and tells the SwitchListener, leaving gravity and background
 * unchanged. animating blocks toggles until notifyStateChanged clears it.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvitro.customer.R;

/**
 * 自定义开关View
 * 
 */

public class SwitchView extends LinearLayout {
	public static final String TAG = "SwitchView";
	private SwitchListener listener;

	private boolean checked;// 切换的开关状态
	ImageView thumb;// 中间的图片
	private int moveDistance;// 移动位移
	/**
	 * True from the start of a toggle until notifyStateChanged clears it; toggle returns at once
	 * while it is set.
	 */
	boolean animating;// 做动画的状态
	/**
	 * Set false by any event arriving during an animation, so that gesture's ACTION_UP is
	 * swallowed; the next ACTION_DOWN sets it true again.
	 */
	private boolean touchEnabled = true;
	private float downX = -1;// 记录手指按下时的坐标
	private int minX;
	private int maxX;

	public SwitchView(Context context) {
		super(context);
		init();
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setBackgroundResource(R.drawable.switch_button_background_open);
		int padding = getResources().getDimensionPixelSize(R.dimen.switch_view_padding);
		setPadding(padding, padding, padding, padding);// //设置整个布局的padding
		thumb = new ImageView(getContext());
		thumb.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		thumb.setImageResource(R.drawable.switch_button_mask_open);
		addView(thumb);
		moveDistance = getResources().getDimensionPixelSize(
				R.dimen.switch_view_move_distance);
		animating = false;
		setOnClickListener(new SwitchViewClickListener(this));
	}

	public final void setOnSwitchListener(SwitchListener listener) {
		this.listener = listener;
	}

	/**
	 * 按开关图片尺寸固定控件大小
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int drawableOpenWidth = getResources().getDrawable(
				R.drawable.switch_button_mask_open).getIntrinsicWidth();
		int drawableOpenHeight = getResources().getDrawable(
				R.drawable.switch_button_mask_open).getIntrinsicHeight();
		// Width fits two thumbs plus left and right padding; height is one thumb, so vertical
		// padding eats into it. Example: a 40x40 thumb and 4 px padding give 88x40, whatever the
		// parent asks.
		int switchWidth = drawableOpenWidth * 2 + getResources().getDimensionPixelSize(R.dimen.switch_view_padding) * 2;
		int switchHeight = drawableOpenHeight;
		super.onMeasure(MeasureSpec.makeMeasureSpec(switchWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(switchHeight, MeasureSpec.EXACTLY));
	}

	private boolean isChecked() {
		return checked;
	}

	public final void setChecked(boolean checked) {
		if (checked) {
			this.checked = checked;
			setGravity(Gravity.RIGHT);
			setBackgroundResource(R.drawable.switch_button_background_open);
		} else {
			this.checked = checked;
			setGravity(Gravity.LEFT);
			setBackgroundResource(R.drawable.switch_button_background_close);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		// A drag that starts a toggle keeps sending events here; marking the gesture makes its
		// ACTION_UP return true without reaching super, so no click follows.
		if (animating) {
			touchEnabled = false;
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				touchEnabled = true;
				break;
			case MotionEvent.ACTION_UP:
				if (!touchEnabled) {
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// A rightward drag past moveDistance turns an off switch on, and a leftward one
				// turns an on switch off. Example: moveDistance 20, down at 10, move to 35 gives
				// 25.
				if (event.getX() - downX > moveDistance) {
					if (!checked) {
						toggle();
					}
				}
				if (downX - event.getX() > moveDistance) {
					if (checked) {
						toggle();
					}
				}
				return true;
			}
			// Only DOWN and an allowed UP reach super, which keeps the pressed state and fires the
			// click listener on UP.
			result = super.onTouchEvent(event);
		}
		return result;
	}

	final void toggle() {
		if (animating) {
			return;
		}
		animating = true;
		// Direction follows the state before the flip. The distance is the width inside both
		// paddings minus the thumb: width 88, thumb 40 and padding 4 give 40 px.
		if (!checked) {
			// 从左到右
			TranslateAnimation toOpenAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE,
					getWidth() - thumb.getWidth() - getResources().getDimensionPixelSize(R.dimen.switch_view_padding) * 2, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0);
			toOpenAnim.setDuration(300);
			toOpenAnim.setAnimationListener(new SwitchOpenAnimationListener(this));
			thumb.startAnimation(toOpenAnim);
		} else {
			// 从右到左
			TranslateAnimation toCloseAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE,
					thumb.getWidth() - getWidth() + getResources().getDimensionPixelSize(R.dimen.switch_view_padding) * 2, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0);
			toCloseAnim.setDuration(300);
			toCloseAnim.setAnimationListener(new SwitchCloseAnimationListener(this));
			thumb.startAnimation(toCloseAnim);
		}
		// checked flips and the listener hears the new state when the animation starts, not when
		// it ends.
		checked = !checked;
		if (listener != null) {
			listener.onSwitch(checked);// 通知监听开关监听事件
		}
	}

	/**
	 * Same two animations as toggle, but animating, checked and the listener are left alone; false
	 * moves the thumb right.
	 */
	private void animateSwitch(boolean checked) {
		if (!checked) {
			// 从左到右
			TranslateAnimation toOpenAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE,
					getWidth() - thumb.getWidth() - getResources().getDimensionPixelSize(R.dimen.switch_view_padding) * 2, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0);
			toOpenAnim.setDuration(300);
			toOpenAnim.setAnimationListener(new SwitchOpenAnimationListener(this));
			thumb.startAnimation(toOpenAnim);
		} else {
			// 从右到左
			TranslateAnimation toCloseAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE,
					thumb.getWidth() - getWidth() + getResources().getDimensionPixelSize(R.dimen.switch_view_padding) * 2, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0);
			toCloseAnim.setDuration(300);
			toCloseAnim.setAnimationListener(new SwitchCloseAnimationListener(this));
			thumb.startAnimation(toCloseAnim);
		}
	}

	/**
	 * Called when a toggle animation ends: the switch takes touches and toggles again.
	 */
	static void notifyStateChanged(SwitchView view) {
		view.animating = false;
	}

	public interface SwitchListener {
		void onSwitch(boolean checked);
	}
}
