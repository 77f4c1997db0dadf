/*
 * Animation update listener that slides a PreImageView by rewriting its top-left LinearLayout
 * margins on every frame. The animated integer is compared with view.savedPosition to get a
 * progress fraction. That fraction then scales startMarginX and startMarginY according to
 * view.orientation and, for orientation 0, view.snapMode. Orientations other than 0, 1 and 2 leave
 * the params untouched.
 */
package com.solvitro.groupon.core.publish.ui;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.solvitro.groupon.common.util.DensityUtil;

final class PreImageSlideListener implements ValueAnimator.AnimatorUpdateListener{
  final PreImageView view;
  final int startMarginX;
  final int startMarginY;

  PreImageSlideListener(PreImageView view, int startMarginX, int startMarginY){
    this.view = view;
    this.startMarginX = startMarginX;
    this.startMarginY = startMarginY;
  }

  @Override public final void onAnimationUpdate(ValueAnimator animator){
    // The animator must produce Integer values, as from ValueAnimator.ofInt; any other value type
    // fails this cast.
    int offset = ((Integer)animator.getAnimatedValue()).intValue();
    // Fraction of the slide already done, used to interpolate the margins
    float percent = (view.savedPosition - offset + 0.0F) / view.savedPosition;
    // abs keeps the fraction non-negative whichever side of savedPosition the offset lies on:
    // savedPosition 200 with offset 300 gives -0.5, then 0.5.
    percent = Math.abs(percent);
    int remained = 0;
    // While room remains before the far edge, percent is measured over that remaining distance
    // instead. For example, DensityUtil.screenWidth 1080, width 1000 and savedPosition 30 give remained 50,
    // so offset 55 gives percent 0.5.
    if ((view.orientation == 0) && (view.savedPosition < DensityUtil.screenWidth - view.getWidth())){
      remained = DensityUtil.screenWidth - view.getWidth() - view.savedPosition;
      percent = (offset - view.savedPosition + 0.0F) / remained;
    }else if ((view.orientation == 1) && (view.savedPosition < DensityUtil.screenWidth * 0.988D - view.getHeight())){
      remained = (int)(DensityUtil.screenWidth * 0.988D - view.getHeight() - view.savedPosition);
      percent = (offset - view.savedPosition + 0.0F) / remained;
    }
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
    switch (view.orientation){
      case 0:
        // In snap mode 3, a view with a positive left eases both margins toward zero. A view at or
        // left of 0 that is still inside the far limit instead moves right from startMarginX by
        // percent times remained. Any other view keeps its margins.
        if (view.snapMode == 3){
          if (view.getLeft() > 0)
            layoutParams.setMargins((int)(startMarginX * (1.0F - percent)), (int)(startMarginY * (1.0F - percent)), 0, 0);
          else if (view.getLeft() < DensityUtil.screenWidth - view.getWidth())
            layoutParams.setMargins((int)(percent * remained) + startMarginX, (int)(startMarginY * (1.0F - percent)), 0, 0);
        }else{
          // Other snap modes keep the current left position and ease only the top margin.
          layoutParams.setMargins(view.getLeft(), (int)(startMarginY * (1.0F - percent)), 0, 0);
        }
        break;
      case 1:
        // Same scheme on the vertical axis: a positive top eases both margins to zero, and a top
        // inside the limit slides down by percent times remained. Any other top is held while only
        // the left margin eases.
        if (view.getTop() > 0){
          layoutParams.setMargins((int)(startMarginX * (1.0F - percent)), (int)(startMarginY * (1.0F - percent)), 0, 0);
        }else if (view.getTop() < DensityUtil.screenWidth * 0.988D - view.getHeight()){
          layoutParams.setMargins((int)(startMarginX * (1.0F - percent)), (int)(percent * remained) + startMarginY, 0, 0);
        }else{
          layoutParams.setMargins((int)(startMarginX * (1.0F - percent)), view.getTop(), 0, 0);
        }
        break;
      case 2:
        // Orientation 2 grows the margins from zero toward the start values, so percent 0.25 with
        // a start of 80 gives 20.
        layoutParams.setMargins((int)(startMarginX * percent), (int)(startMarginY * percent), 0, 0);
        break;
      default:
        // Returning here skips setLayoutParams, so no new layout is requested.
        return;
    }
    // The params were edited in place, but setting them again is what requests the layout pass
    // that moves the view.
    view.setLayoutParams(layoutParams);
  }
}
