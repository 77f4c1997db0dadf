package com.solvitro.groupon.core.publish.ui;

import android.view.View;

import com.imagezoom.ImageViewTouch;

final class PreImageTouchListener implements ImageViewTouch.c{
  final PreImageView view;

  PreImageTouchListener(PreImageView view){
    this.view = view;
  }

  @Override public final void a(){
    // Non-editable views ignore this. Both coordinates are truncated to int.
    if (this.view.editable){
      view.labelView.showAt((int)view.drawableOverlay.getScale(), (int)view.drawableOverlay.getHotspotX());
      view.labelView.setVisibility(View.VISIBLE);
    }
  }
}
