/*
 * Keeps a bitmap copy of the view's drawable, turned by the total rotation, and fits it centred
 * inside the padding. prepare rebuilds that copy, the picture's place in the view and a centred
 * frame whenever the drawable, rotation, view size or ratio has changed. onDraw, onTouchEvent and
 * getCroppedBitmap each call prepare first. The frame is held in view coordinates in frameRect,
 * and both drag paths clamp it to imageRect. Setters store their state and invalidate, so the
 * rebuilding happens on the next draw.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows its picture fitted into the view, turned by the chosen rotation, under a crop frame of a
 * fixed aspect ratio. The frame moves with a drag inside it and grows or shrinks with a drag at a
 * corner, always within the picture; getCroppedBitmap cuts the framed part out of the picture.
 */
public class CropImageView extends ImageView {

    /**
     * Width and height parts of the frame; only their quotient is used, so 3:4 and 6:8 would give
     * the same frame.
     */
    public enum AspectRatio {
        RATIO_1_1(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9), RADIO_9_5(9, 5);

        final float width;
        final float height;

        AspectRatio(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * NOT_SHOW hides the grid or the corner handles, whichever mode it is set on.
     */
    public enum ShowMode {
        SHOW_ALWAYS, NOT_SHOW
    }

    public enum RotateDegree {
        /**
         * Each value's degrees are added to the running rotation.
         */
        ROTATE_90D(90);

        final int degrees;

        RotateDegree(int degrees) {
            this.degrees = degrees;
        }
    }

    /**
     * Gesture in progress, chosen at ACTION_DOWN and cleared at ACTION_UP or ACTION_CANCEL.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_CORNER = 2;

    private AspectRatio aspectRatio = AspectRatio.RATIO_1_1;
    /**
     * Total turn in degrees, kept in 0 to 270 in steps of 90 by rotate.
     */
    private int rotation;
    /**
     * Drawable that displayBitmap was built from; prepare compares it with the current one to see
     * a new picture.
     */
    private Drawable bitmapSource;
    /**
     * Rotated bitmap that is drawn and cropped; null forces prepare to rebuild it from
     * bitmapSource.
     */
    private Bitmap displayBitmap;
    /**
     * Where the fitted picture sits in view coordinates, padding included.
     */
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    /**
     * False makes the next prepare reset frameRect to the largest centred frame of the ratio.
     */
    private boolean frameValid;
    private int overlayColor = 0xA6000000;
    private int frameColor = Color.WHITE;
    private int handleColor = Color.WHITE;
    private boolean frameShown;
    private boolean gridShown;
    private ShowMode gridMode = ShowMode.SHOW_ALWAYS;
    private ShowMode handleMode = ShowMode.SHOW_ALWAYS;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Pixels per dp, used to size strokes, handles, touch reach and the smallest frame.
     */
    private final float density;
    private int touchMode = TOUCH_NONE;
    /**
     * Corner held during a resize: signs of its side, +1 right/bottom, -1 left/top.
     */
    private int cornerX;
    private int cornerY;
    /**
     * Touch position of the previous event, so a move drag applies only the step since then.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public final void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        // A new ratio cannot reuse the old frame, so the frame goes back to the largest centred
        // one.
        resetCropRect();
    }

    /**
     * Puts the frame back to the largest one of the ratio, centred on the picture.
     */
    public final void resetCropRect() {
        frameValid = false;
        invalidate();
    }

    public final void rotate(RotateDegree degree) {
        // Example: 270 plus 90 gives 360, which wraps to 0.
        rotation = (rotation + degree.degrees) % 360;
        // The copy is rebuilt from the source at the new total angle, not turned again from the
        // old copy.
        displayBitmap = null;
        resetCropRect();
    }

    public final void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    public final void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public final void setHandleColor(int color) {
        handleColor = color;
        invalidate();
    }

    public final void showFrame() {
        frameShown = true;
        invalidate();
    }

    public final void showGrid() {
        gridShown = true;
        invalidate();
    }

    public final void setGridMode(ShowMode mode) {
        gridMode = mode;
        invalidate();
    }

    public final void setHandleMode(ShowMode mode) {
        handleMode = mode;
        invalidate();
    }

    /**
     * The framed part of the shown (rotated) picture, or null while there is no picture.
     */
    public final Bitmap getCroppedBitmap() {
        Bitmap bitmap = prepare();
        if (bitmap == null) {
            return null;
        }
        // Display pixels per bitmap pixel; dividing view distances by it gives bitmap pixels.
        // Example: a 1000x500 bitmap in a 500x500 view fits at 0.5, sits at top 125, and the 1:1
        // frame is 250 wide at (125,125), so the crop starts at x 250, y 0 and is 500x500.
        float scale = imageRect.width() / bitmap.getWidth();
        // Rounding can push the start a pixel past an edge, so it is held at 0 and the size is
        // held to what is left of the bitmap.
        int x = Math.max(0, Math.round((frameRect.left - imageRect.left) / scale));
        int y = Math.max(0, Math.round((frameRect.top - imageRect.top) / scale));
        int width = Math.min(bitmap.getWidth() - x, Math.round(frameRect.width() / scale));
        int height = Math.min(bitmap.getHeight() - y, Math.round(frameRect.height() / scale));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    /**
     * Brings the picture, its place in the view and the frame up to date.
     */
    private Bitmap prepare() {
        Drawable drawable = getDrawable();
        // A cross-fade shows the new picture as its top layer.
        while (drawable instanceof LayerDrawable && ((LayerDrawable) drawable).getNumberOfLayers() > 0) {
            LayerDrawable layers = (LayerDrawable) drawable;
            drawable = layers.getDrawable(layers.getNumberOfLayers() - 1);
        }
        // Rebuilds on a new drawable, or when rotate has dropped the copy; a drawable with no size
        // gives a null copy, so it is tried again on each call.
        if (drawable != bitmapSource || (drawable != null && displayBitmap == null)) {
            bitmapSource = drawable;
            displayBitmap = drawable == null ? null : rotated(toBitmap(drawable), rotation);
            frameValid = false;
        }
        Bitmap bitmap = displayBitmap;
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or with no picture, nothing can be placed, and callers treat null as
        // nothing to draw, touch or crop.
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }
        // Fit-centre scale: the smaller of the two fits, so the whole picture shows. Example:
        // 1000x500 in 500x500 gives min(0.5, 1.0) = 0.5.
        float scale = Math.min((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (viewWidth - width) / 2f;
        float top = getPaddingTop() + (viewHeight - height) / 2f;
        // The frame is only meaningful relative to the picture's place, so any change of that
        // place resets it.
        if (left != imageRect.left || top != imageRect.top || width != imageRect.width() || height != imageRect.height()) {
            imageRect.set(left, top, left + width, top + height);
            frameValid = false;
        }
        if (!frameValid) {
            // Largest frame of the ratio: as wide as the picture unless the picture's height
            // limits it. Example: 16:9 in a 500x250 picture gives min(500, 444.4) = 444.4 wide and
            // 250 high.
            float frameWidth = Math.min(imageRect.width(), imageRect.height() * aspectRatio.width / aspectRatio.height);
            float frameHeight = frameWidth * aspectRatio.height / aspectRatio.width;
            float cx = imageRect.centerX();
            float cy = imageRect.centerY();
            frameRect.set(cx - frameWidth / 2f, cy - frameHeight / 2f, cx + frameWidth / 2f, cy + frameHeight / 2f);
            frameValid = true;
        }
        return bitmap;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private static Bitmap rotated(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = prepare();
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);

        // The dark overlay is four bands around the frame: full-width strips above and below, and
        // side strips only between the frame's top and bottom, so no area is darkened twice.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(overlayColor);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frameRect.top, paint);
        canvas.drawRect(imageRect.left, frameRect.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, frameRect.top, frameRect.left, frameRect.bottom, paint);
        canvas.drawRect(frameRect.right, frameRect.top, imageRect.right, frameRect.bottom, paint);

        if (frameShown) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(frameColor);
            canvas.drawRect(frameRect, paint);
        }
        if (gridShown && gridMode == ShowMode.SHOW_ALWAYS) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(frameColor);
            // Draws the two inner lines each way at one and two thirds of the frame, in the frame
            // colour.
            for (int i = 1; i < 3; i++) {
                float x = frameRect.left + frameRect.width() * i / 3f;
                float y = frameRect.top + frameRect.height() * i / 3f;
                canvas.drawLine(x, frameRect.top, x, frameRect.bottom, paint);
                canvas.drawLine(frameRect.left, y, frameRect.right, y, paint);
            }
        }
        if (handleMode == ShowMode.SHOW_ALWAYS) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(handleColor);
            float radius = 7 * density;
            canvas.drawCircle(frameRect.left, frameRect.top, radius, paint);
            canvas.drawCircle(frameRect.right, frameRect.top, radius, paint);
            canvas.drawCircle(frameRect.left, frameRect.bottom, radius, paint);
            canvas.drawCircle(frameRect.right, frameRect.bottom, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture the view takes no touches, so they pass to views behind it.
        if (prepare() == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = pickTouchMode(x, y);
                lastX = x;
                lastY = y;
                // Keeps a scrolling parent from taking over the drag once a frame gesture has
                // started.
                if (touchMode != TOUCH_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false for a touch outside the frame and its corners means this view
                // gets no more events of that gesture.
                return touchMode != TOUCH_NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_MOVE) {
                    // Moves by the step since the last event, not since the start, so each clamp
                    // works from the current frame.
                    moveFrame(x - lastX, y - lastY);
                } else if (touchMode == TOUCH_CORNER) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return touchMode != TOUCH_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = TOUCH_NONE;
                invalidate();
                return true;
            default:
                return touchMode != TOUCH_NONE;
        }
    }

    private int pickTouchMode(float x, float y) {
        // Corners are tested before the inside, so a touch near a corner resizes even inside the
        // frame; with corners in reach of each other the first in the order top-left, bottom-left,
        // top-right, bottom-right wins.
        float reach = 24 * density;
        float[] xs = {frameRect.left, frameRect.right};
        float[] ys = {frameRect.top, frameRect.bottom};
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                if (Math.abs(x - xs[i]) <= reach && Math.abs(y - ys[j]) <= reach) {
                    cornerX = i == 0 ? -1 : 1;
                    cornerY = j == 0 ? -1 : 1;
                    return TOUCH_CORNER;
                }
            }
        }
        return frameRect.contains(x, y) ? TOUCH_MOVE : TOUCH_NONE;
    }

    private void moveFrame(float dx, float dy) {
        // Limits the step to the room between frame and picture edges. Example: with the frame 10
        // px from the picture's left, a drag of -30 moves only -10.
        dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
        frameRect.offset(dx, dy);
    }

    /**
     * Moves the held corner toward (x, y) with the opposite corner fixed, keeping the ratio.
     */
    private void resizeFrame(float x, float y) {
        // Height per unit of width; all sizes are worked out in width and turned into height with
        // this.
        float ratio = aspectRatio.height / aspectRatio.width;
        // Anchor is the corner opposite the held one, which stays put.
        float anchorX = cornerX > 0 ? frameRect.left : frameRect.right;
        float anchorY = cornerY > 0 ? frameRect.top : frameRect.bottom;
        // Takes whichever of the horizontal and vertical pull asks for the larger frame; a drag
        // past the anchor gives a negative width that the clamp below lifts to the minimum.
        // Example, 1:1 with anchor (100,100) and the bottom-right corner dragged to (250,180):
        // max(150, 80) = 150.
        float width = Math.max(cornerX * (x - anchorX), cornerY * (y - anchorY) / ratio);
        // Room from the anchor to the picture's edges on the held corner's side, in width units.
        // In the example above, with the picture's right at 220 and bottom at 400, this is
        // min(120, 300) = 120, so the frame becomes (100,100,220,220).
        float maxWidth = Math.min(cornerX > 0 ? imageRect.right - anchorX : anchorX - imageRect.left,
                (cornerY > 0 ? imageRect.bottom - anchorY : anchorY - imageRect.top) / ratio);
        // 48dp is the smallest frame, unless less room than that is left.
        float minWidth = Math.min(48 * density, maxWidth);
        width = Math.max(minWidth, Math.min(maxWidth, width));
        float height = width * ratio;
        float otherX = anchorX + cornerX * width;
        float otherY = anchorY + cornerY * height;
        // min and max order the edges, whichever corner was held.
        frameRect.set(Math.min(anchorX, otherX), Math.min(anchorY, otherY), Math.max(anchorX, otherX), Math.max(anchorY, otherY));
    }
}
