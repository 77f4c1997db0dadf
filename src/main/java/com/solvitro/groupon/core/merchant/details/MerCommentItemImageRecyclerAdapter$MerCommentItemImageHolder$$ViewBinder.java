/*
 * Connects MerCommentItemImageHolder to its layout: bind looks up the image view by id, casts it
 * and stores it in the holder's field, and unbind sets that field back to null.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerCommentItemImageRecyclerAdapter$MerCommentItemImageHolder$$ViewBinder<T extends MerCommentItemImageRecyclerAdapter.MerCommentItemImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the item layout must contain this image
    // view.
    view = finder.findRequiredView(source, R.id.mer_comm_gridview_item_image, "field 'merCommGridviewItemImage'");
    target.merCommGridviewItemImage = finder.castView(view, R.id.mer_comm_gridview_item_image, "field 'merCommGridviewItemImage'");
  }

  @Override public void unbind(T target) {
    target.merCommGridviewItemImage = null;
  }
}
