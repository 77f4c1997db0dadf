package com.solvitro.groupon.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

final class TimerHandler extends Handler {

	final CountDownTimer timer;

	TimerHandler(CountDownTimer timer, Looper mainLooper) {
		super(mainLooper);
		this.timer = timer;
	}

	@Override
	public void handleMessage(Message msg) {

		// Locks the same monitor as CountDownTimer.start(), so a restart and a tick do not
		// interleave.
		synchronized (timer) {
			final long millisLeft = timer.endTime - SystemClock.elapsedRealtime();

			if (millisLeft <= 0) {
				if (timer.listener != null) {
					timer.listener.onFinish();
				}
			} else {
				long lastTickStart = SystemClock.elapsedRealtime();

				if (timer.listener != null) {
					timer.listener.onTick(millisLeft);
				}

				// take into account user's onTick taking time to execute
				long delay = lastTickStart + timer.tickInterval - SystemClock.elapsedRealtime();

				// special case: user's onTick took more than interval to
				// complete, skip to next interval
				while (delay < 0)
					delay += timer.tickInterval;

				// What 1 equals is CountDownTimer.MSG_TICK, so cancel() removes this pending tick.
				sendMessageDelayed(obtainMessage(1), delay);
			}
		}
	}
}
