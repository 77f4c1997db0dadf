/*
 * Connects the three image fields of a PreImageHolder to the views with matching ids inside the
 * item view, and sets those fields back to null on unbind.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class PreImageEditAdpter$PreImageHolder$$ViewBinder<T extends PreImageEditAdpter.PreImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error. castView then casts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.id_pre_img_src_mark, "field 'imgSrcMark'");
    target.imgSrcMark = finder.castView(view, R.id.id_pre_img_src_mark, "field 'imgSrcMark'");
    view = finder.findRequiredView(source, R.id.id_pre_img_src, "field 'imgSrc'");
    target.imgSrc = finder.castView(view, R.id.id_pre_img_src, "field 'imgSrc'");
    view = finder.findRequiredView(source, R.id.id_pre_img_tick, "field 'imgTick'");
    target.imgTick = finder.castView(view, R.id.id_pre_img_tick, "field 'imgTick'");
  }

  @Override
  public void unbind(T target) {
    target.imgSrcMark = null;
    target.imgSrc = null;
    target.imgTick = null;
  }
}
