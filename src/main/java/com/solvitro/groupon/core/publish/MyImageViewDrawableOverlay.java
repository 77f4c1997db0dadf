package com.solvitro.groupon.core.publish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.imagezoom.ImageViewTouch;
import com.solvitro.groupon.core.publish.ui.LabelItem;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The layer above a photo being edited. It draws the stickers (LabelItem) put on the photo; a
 * press on a sticker focuses it, a drag moves it and a tap on the focused sticker is reported to
 * the tap listener. Touches elsewhere go to ImageViewTouch, whose single tap is reported at the
 * hotspot, the point last pressed.
 */
public class MyImageViewDrawableOverlay extends ImageViewTouch {

    /** The focused sticker changed; either may be null. */
    public interface FocusListener {
        void onFocusChange(LabelItem newFocus, LabelItem oldFocus);
    }

    /** The focused sticker was tapped again. */
    public interface TapListener {
        void onTap(LabelItem item);
    }

    /** A sticker was dragged to a new place. */
    public interface ChangeListener {
        void onChange(LabelItem item);
    }

    private final CopyOnWriteArrayList<LabelItem> items = new CopyOnWriteArrayList<>();
    private final Paint framePaint = new Paint();
    private FocusListener focusListener;
    private TapListener tapListener;
    private ChangeListener changeListener;
    private LabelItem focused;
    private boolean dragging;
    private boolean moved;
    private float hotspotX;
    private float hotspotY;
    private float lastX;
    private float lastY;

    public MyImageViewDrawableOverlay(Context context) {
        this(context, null);
    }

    public MyImageViewDrawableOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
    }

    public void setFocusListener(FocusListener listener) {
        focusListener = listener;
    }

    public void setTapListener(TapListener listener) {
        tapListener = listener;
    }

    public void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    public void addLabelItem(LabelItem item) {
        items.add(item);
        invalidate();
    }

    public void removeLabelItem(LabelItem item) {
        items.remove(item);
        if (focused == item) {
            setFocused(null);
        }
        invalidate();
    }

    public float getHotspotX() {
        return hotspotX;
    }

    public float getHotspotY() {
        return hotspotY;
    }

    private void setFocused(LabelItem item) {
        LabelItem old = focused;
        focused = item;
        if (old != item && focusListener != null) {
            focusListener.onFocusChange(item, old);
        }
    }

    private LabelItem findItem(float x, float y) {
        // The last added sticker is drawn on top, so it is hit first.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).contains(x, y)) {
                return items.get(i);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (LabelItem item : items) {
            item.draw(canvas);
        }
        if (focused != null) {
            canvas.drawRect(focused.getBounds(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hotspotX = x;
                hotspotY = y;
                LabelItem hit = findItem(x, y);
                dragging = hit != null;
                moved = false;
                lastX = x;
                lastY = y;
                if (dragging) {
                    boolean wasFocused = hit == focused;
                    setFocused(hit);
                    // A press on the sticker that already had the focus may become a tap.
                    moved = !wasFocused;
                    invalidate();
                    return true;
                }
                setFocused(null);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && focused != null) {
                    focused.moveBy(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    moved = true;
                    if (changeListener != null) {
                        changeListener.onChange(focused);
                    }
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (!moved && focused != null && tapListener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        tapListener.onTap(focused);
                    }
                    invalidate();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
