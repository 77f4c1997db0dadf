/*
 * Bitmap drawable that can paint a blurred outer glow of its own bitmap beneath the bitmap, and
 * that stores a minimum size used to accept or reject hotspot bounds. The glow bitmap is built
 * once in the constructor. Each draw stretches it over the current bounds before the normal bitmap
 * draw, until hideShadow switches it off.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

public final class BlurShadowDrawable extends BitmapDrawable implements DrawableContract{
  private float minWidth=0;
  private float minHeight=0;

  boolean showShadow = true;
  Rect shadowBounds = new Rect();
  BlurMaskFilter blurFilter;
  Paint paint;
  Bitmap shadowBitmap;

  public BlurShadowDrawable(Resources resources, Bitmap bitmap){
    super(resources, bitmap);
    // Radius 5 with OUTER blur keeps only the fuzz outside the shape, so the bitmap's own area is
    // not covered by the glow.
    this.blurFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.OUTER);
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setMaskFilter(this.blurFilter);
    // Blurred alpha mask of the bitmap, drawn underneath it as a glow
    int[] offset = new int[2];
    this.shadowBitmap = getBitmap().extractAlpha(paint, offset);
  }

  private int getBitmapWidth(){
    return getBitmap().getWidth();
  }

  private int getBitmapHeight(){
    return getBitmap().getHeight();
  }

  @Override public final void draw(Canvas canvas){
    if (this.showShadow){
      // copyBounds fills the reused Rect, so no Rect is allocated per frame, and the glow is
      // scaled to exactly the bitmap's bounds.
      copyBounds(this.shadowBounds);
      canvas.drawBitmap(this.shadowBitmap, null, this.shadowBounds, null);
    }
    // Drawn after the glow so the bitmap sits on top of it.
    super.draw(canvas);
  }

  public final void hideShadow(){
    this.showShadow = false;
    invalidateSelf();
  }

  /**
   * Accepts the bounds only when both sides reach the minimums given to setMinSize; with the
   * default 0 minimums any non-negative size passes.
   */
  @Override public final boolean setHotspotBounds(RectF rectf){
    return rectf.width() >= minWidth && rectf.height() >= minHeight;
  }

  @Override public final void setMinSize(float x, float y){
    minWidth = x;
    minHeight = y;
  }

  @Override
  public final float getScale(){
    return minWidth;
  }

  @Override
  public final float getHotspotX(){
    return minHeight;
  }

  @Override
  public final float getHotspotY(){
    return getIntrinsicWidth();
  }

  @Override
  public final float getDensity(){
    return getIntrinsicHeight();
  }
}
