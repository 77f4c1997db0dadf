/*
 * Connects a VideoPickViewHolder's image_pick and image_delete fields to the views with those ids
 * in the item view, and sets them back to null on unbind.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class VideoPickRecAdapter$VideoPickViewHolder$$ViewBinder<T extends VideoPickRecAdapter.VideoPickViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing and names the field in its message. castView
    // then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.iv_item_video_pick, "field 'image_pick'");
    target.image_pick = finder.castView(view, R.id.iv_item_video_pick, "field 'image_pick'");
    view = finder.findRequiredView(source, R.id.iv_item_video_pick_delete, "field 'image_delete'");
    target.image_delete = finder.castView(view, R.id.iv_item_video_pick_delete, "field 'image_delete'");
  }

  @Override
  public void unbind(T target) {
    target.image_pick = null;
    target.image_delete = null;
  }
}
