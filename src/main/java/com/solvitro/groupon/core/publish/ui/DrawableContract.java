/*
 * Declares a drawing contract for the publish UI that lists the public methods of
 * android.graphics.drawable.Drawable, such as draw, setBounds, setState, setLevel, mutate and the
 * scheduling calls, together with a few float-based extras. A Drawable subclass that implements it
 * inherits most of these methods and must still supply getScale, setMinSize, getHotspotX,
 * getHotspotY, getDensity and the RectF form of setHotspotBounds.
 */
package com.solvitro.groupon.core.publish.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public abstract interface DrawableContract {

    public float getScale();

    public void setHotspot(float x, float y);

    /**
     * Unlike Drawable's own void setHotspotBounds, which takes four ints, this form takes a RectF
     * and returns a boolean, so an implementer cannot inherit it.
     */
    public boolean setHotspotBounds(RectF bounds);

    public void setMinSize(float x, float y);

    public float getHotspotX();

    public float getHotspotY();

    public float getDensity();

    public void clearColorFilter();

    public Rect copyBounds();

    public void copyBounds(Rect bounds);

    public void draw(Canvas canvas);

    public Rect getBounds();

    public int getChangingConfigurations();

    public Drawable getCurrent();

    public int getLevel();

    public int getMinimumHeight();

    public int getMinimumWidth();

    public int getOpacity();

    public boolean getPadding(Rect padding);

    public int[] getState();

    public Region getTransparentRegion();

    public void invalidateSelf();

    public boolean isStateful();

    public boolean isVisible();

    public Drawable mutate();

    public void scheduleSelf(Runnable what, long when);

    public void setAlpha(int alpha);

    public void setBounds(int left, int top, int right, int bottom);

    public void setBounds(Rect bounds);

    public void setCallback(Drawable.Callback cb);

    public void setChangingConfigurations(int configs);

    public void setColorFilter(ColorFilter colorFilter);

    public void setColorFilter(int color, PorterDuff.Mode mode);

    public void setDither(boolean dither);

    public void setFilterBitmap(boolean filter);

    public boolean setLevel(int level);

    public boolean setState(int[] stateSet);

    public boolean setVisible(boolean visible, boolean restart);

    public void unscheduleSelf(Runnable what);
}
