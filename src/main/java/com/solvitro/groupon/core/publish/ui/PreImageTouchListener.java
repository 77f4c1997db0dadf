package com.solvitro.groupon.core.publish.ui;

import android.view.View;

import com.imagezoom.ImageViewTouch;

final class PreImageTouchListener implements ImageViewTouch.c{
  final PreImageView view;

  PreImageTouchListener(PreImageView view){
    this.view = view;
  }

  @Override public final void a(){
    // Non-editable views ignore this. The label goes where the overlay was last touched.
    if (this.view.editable){
      view.labelView.showAt(view, (int)view.drawableOverlay.getHotspotX(), (int)view.drawableOverlay.getHotspotY());
      view.labelView.setVisibility(View.VISIBLE);
    }
  }
}
