/*
 * On each animation frame, writes the animated int as the button's width in the adapter's shared
 * layoutParams, keeps the height wrap-content, and reassigns the params so the button lays out
 * again; layoutParams must be set before the animator starts.
 */
package com.solvitro.groupon.core.user.userFansAndAttention;

import android.widget.RelativeLayout;

import android.animation.ValueAnimator;

final class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  final PersonItemAdapter target;
  final PersonItemAdapter.PersonItemHolder holder;

  WidthAnimatorListener(PersonItemAdapter target, PersonItemAdapter.PersonItemHolder holder) {
    this.target = target;
    this.holder = holder;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    target.layoutParams.width = (Integer) animation.getAnimatedValue();
    target.layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
    holder.itemAttentionBut.setLayoutParams(target.layoutParams);
  }
}
