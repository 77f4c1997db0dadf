/*
 * Gallery that advances one item at a time on a timer and turns horizontal drags into single-item
 * steps. startAutoScroll posts an AutoScrollTask on a Handler after autoScrollInterval
 * milliseconds; each run moves to the next item while autoScrolling is set, then reposts itself.
 * Touching down clears autoScrolling and removes the pending task; lifting or cancelling restarts
 * it unless disableAutoScroll was called. During moves, onTouchEvent records a direction that
 * onFling then acts on. Nothing scrolls until setItemCount is given a count above 1.
 */
package com.solvitro.groupon.core.information;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.solvitro.groupon.common.util.DensityUtil;

/**
 * 自动滚动的Gallery控件
 */
@SuppressLint("ClickableViewAccessibility")
public class AutoGallery extends Gallery {
    private Handler handler;
    private AutoScrollTask scrollTask;
    private Context context;
    private float downX;
    private float downY;
    /**
     * Distinct markers for the last classified drag direction; only equality against direction
     * matters.
     */
    private final int DIRECTION_LEFT = 1000;
    private final int DIRECTION_RIGHT = 1001;
    private final int DIRECTION_NONE = 1002;
    private int direction;
    private int itemCount = 0;
    /**
     * Delay between automatic steps in milliseconds, as passed to Handler.postDelayed.
     */
    private int autoScrollInterval = 4000;
    /**
     * One eighth of the screen width in pixels, passed to onScroll as an extra horizontal offset
     * before stepping right.
     */
    private int scrollStep = 0;
    private boolean autoScrolling = false;
    private boolean autoScrollEnabled = true;

    public AutoGallery(Context context) {
        super(context);
        this.context = context;
        setHorizontalFadingEdgeEnabled(false);
        scrollStep = this.context.getResources().getDisplayMetrics().widthPixels / 8;
    }

    public AutoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHorizontalFadingEdgeEnabled(false);
        scrollStep = this.context.getResources().getDisplayMetrics().widthPixels / 8;
    }

    public final void setAutoScrollInterval(int interval) {
        this.autoScrollInterval = interval;
    }

    public final void setItemCount(int count) {
        this.itemCount = count;
    }

    /**
     * 处理手势控制滚动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                //按下时，禁止循环滚动
                this.downX = event.getX();
                this.downY = event.getY();
                this.autoScrolling = false;
                // With fewer than two items startAutoScroll never posts a task, so removal is
                // skipped.
                if (itemCount > 1 && handler != null && scrollTask != null) {
                    handler.removeCallbacks(scrollTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //放开手指时，启动自动滚动
                if (this.autoScrollEnabled) {
                    startAutoScroll();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //左右滑动时，检查滚动的方向
                if (itemCount != 1) {
                    // A drag counts as horizontal only when its horizontal distance exceeds the
                    // vertical distance by more than the 70 dp threshold. A finger moving right
                    // gives DIRECTION_LEFT and a finger moving left gives DIRECTION_RIGHT. Example
                    // with a 140 px threshold: moving from (500,100) to (300,120) gives 200 - 140
                    // = 60 > 20, so direction becomes DIRECTION_RIGHT. With exactly one item,
                    // direction is left unchanged.
                    if ((Math.abs(this.downX - event.getX()) - DensityUtil.dpToPx(this.context, 70f)) > Math
                            .abs(this.downY - event.getY())) {
                        if (this.downX - event.getX() < 0) {
                            this.direction = DIRECTION_LEFT;
                        } else if (this.downX - event.getX() > DensityUtil.dpToPx(context, 70f)) {
                            this.direction = DIRECTION_RIGHT;
                        } else {
                            this.direction = DIRECTION_NONE;
                        }
                    } else {
                        this.direction = DIRECTION_NONE;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 滑动时，跳动到左一个、右一个
     *
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY) {
        // Steps are made with D-pad key events that pass a null KeyEvent, and any exception from
        // these calls is discarded. super.onFling is never called, so a fling moves by at most one
        // key step.
        try {
            if (direction == DIRECTION_LEFT) {
                onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            } else if (direction == DIRECTION_RIGHT) {
                onScroll(null, null, scrollStep, 0);
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }
        } catch (Exception e) {
        }
        return false;
    }

    public final void scrollNext(){
        if (itemCount > 1) {
            //右一个
            this.direction = DIRECTION_RIGHT;
            // The null events are not read by onFling itself, which decides only from direction.
            onFling(null, null, 0, 0);
        }
    }

    /**
     * 启动自动滚动
     */
    public final void startAutoScroll(){
        if (itemCount > 1) {
            // Each call creates a fresh Handler and task and posts it; the touch-down and attach
            // paths remove the pending task before a restart.
            this.autoScrolling = true;
            AutoScrollTask task = new AutoScrollTask();
            handler = new Handler();
            handler.postDelayed(task, autoScrollInterval);
            this.scrollTask = task;
        }
    }

    /**
     * 自动滚动任务类
     *
     */
    final class AutoScrollTask implements Runnable {
        @Override
        public final void run() {
            //自动滚动
            if (autoScrolling) {
                scrollNext();
            }
            //添加下一次滚动任务
            if (handler != null && scrollTask != null) {
                handler.removeCallbacks(scrollTask);
                scrollTask = this;
                handler.postDelayed(this, autoScrollInterval);
            }
        }
    }

    private void stopAutoScroll(){
        if (itemCount > 1 && handler != null && scrollTask != null) {
            handler.removeCallbacks(scrollTask);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the timer removed by onDetachedFromWindow, but only if auto-scroll was running.
        if (autoScrolling) {
            stopAutoScroll();
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending task so that no step runs while the view is detached.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /**
     * Affects only the restart on finger-up; a timer that is already running keeps going.
     */
    public final void disableAutoScroll(){
        this.autoScrollEnabled = false;
    }
}
