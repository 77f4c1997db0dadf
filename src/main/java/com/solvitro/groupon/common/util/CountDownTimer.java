package com.solvitro.groupon.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时
 */
public final class CountDownTimer {

	/**
	 * The interval in millis that the user receives callbacks
	 */
	final long tickInterval = 1000;

	/**
	 * Elapsed realtime in millis when the countdown should stop.
	 */
	long endTime;

	/**
	 * The countdown length is fixed at 60 seconds.
	 */
	private final long millisInFuture = 60 * 1000;

	private static final int MSG_TICK = 1;

	public interface CountDownListener {
		void onTick(long countDownTime);

		void onFinish();
	}

	CountDownListener listener;

	public CountDownTimer(CountDownListener listener) {
		super();
		this.listener = listener;
	}

	/**
	 * The handler is bound to the main looper, so onTick and onFinish always run on the main
	 * thread.
	 */
	private Handler handler = new TimerHandler(this, Looper.getMainLooper());

	/**
	 * Cancel the countdown.
	 */
	public final void cancel() {
		handler.removeMessages(MSG_TICK);
	}

	/**
	 * Start the countdown.
	 */
	public synchronized final CountDownTimer start() {
		if (millisInFuture <= 0) {
			if (listener != null) {
				listener.onFinish();
			}
		} else {
			// elapsedRealtime is not affected by wall-clock changes.
			endTime = SystemClock.elapsedRealtime() + millisInFuture;
			// The first tick fires immediately, reporting roughly 60000 ms left.
			handler.sendMessage(handler.obtainMessage(MSG_TICK));
		}
		return this;
	}

}
