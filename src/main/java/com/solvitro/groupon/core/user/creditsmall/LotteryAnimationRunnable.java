/*
 * Drives the lottery wheel highlight on a background thread by posting Messages to
 * fragment.uiHandler, whose what field is a cell index from 0 to 7. While drawPending is false it
 * steps through the eight cells at 100 ms each. It then posts what = -1. If drawReceived is true,
 * it runs five timed laps and stops on the cell whose award title matches drawResult.title.
 * Because drawReceived is read only once after the loop, the fragment must set drawReceived,
 * drawResult and resultCode before drawPending turns true.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.os.Message;

final class LotteryAnimationRunnable implements Runnable {
    final LotteryFragment fragment;

    LotteryAnimationRunnable(final LotteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 等待抽奖结果期间循环点亮转盘
        while (!fragment.drawPending) {
            // drawPending is only checked between full laps, so a change is noticed up to 8 × 100
            // = 800 ms late.
            for (int l = 0; l < 8; l += 1) {
                try {
                    Thread.sleep(100);
                } catch (final InterruptedException e) {
                    // An interrupt is only printed and the lap goes on, so interrupting the thread
                    // does not stop the animation.
                    e.printStackTrace();
                }
                final Message msg = new Message();
                msg.what = l;
                fragment.uiHandler.sendMessage(msg);
            }
        }
        if (fragment.drawPending) {
            final Message msg = new Message();
            msg.what = -1;
            fragment.uiHandler.sendMessage(msg);
        }
        // 根据抽奖结果转动指针：前三轮匀速，第四轮减速，最后一轮停在中奖项
        if (fragment.drawReceived) {
            // Timing example: laps 0 to 2 take 8 × 100 = 800 ms each and lap 3 takes 8 × 150 =
            // 1200 ms. The last lap takes up to 8 × 350 = 2800 ms, about 6.4 s in total at most.
            for (int j1 = 0; j1 < 5; j1 += 1) {
                for (int l = 0; l < 8; l += 1) {
                    try {
                        if (j1 < 3) {
                            // 前三轮每格100ms
                            Thread.sleep(100);
                        } else if (j1 >= 3 && j1 < 4) {
                            // 第四轮每格150ms
                            Thread.sleep(150);
                        } else {
                            // 最后一轮每格350ms
                            Thread.sleep(350);
                        }
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                    }
                    // 最后一轮停在中奖项
                    if (j1 == 4 && fragment.pointsInfo.awards.get(l).title
                        .equals(fragment.drawResult.title)) {
                        // Only this message carries resultCode and the result text. The break ends
                        // the last lap, so no plain message follows for this cell, and
                        // pointsInfo.awards needs at least 8 entries.
                        final Message msg = new Message();
                        msg.what = l;
                        msg.arg1 = fragment.resultCode;
                        msg.obj = fragment.drawResult.title + "\n" + fragment.drawResult.notice;
                        fragment.uiHandler.sendMessage(msg);
                        break;
                    }
                    final Message msg = new Message();
                    msg.what = l;
                    fragment.uiHandler.sendMessage(msg);
                }
            }
        }

    }
}
