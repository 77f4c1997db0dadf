package com.solvitro.groupon.core.user.userFansAndAttention;

import android.widget.RelativeLayout;

import com.d.a.af;

final class WidthAnimatorListener implements af.b_2 {
  final PersonItemAdapter target;
  final PersonItemAdapter.PersonItemHolder holder;

  WidthAnimatorListener(PersonItemAdapter target, PersonItemAdapter.PersonItemHolder holder) {
    this.target = target;
    this.holder = holder;
  }

  @Override
  public final void a(af animation) {
    target.layoutParams.width = (Integer) animation.m();
    target.layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
    holder.itemAttentionBut.setLayoutParams(target.layoutParams);
  }
}
