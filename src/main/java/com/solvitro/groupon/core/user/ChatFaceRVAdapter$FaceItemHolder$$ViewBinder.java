/*
 * Binds the face image view of a FaceItemHolder by looking up the required id and storing it in
 * itemFaceImg; unbind sets that field back to null.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class ChatFaceRVAdapter$FaceItemHolder$$ViewBinder<T extends ChatFaceRVAdapter.FaceItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_face_img, "field 'itemFaceImg'");
    target.itemFaceImg = finder.castView(view, R.id.item_face_img, "field 'itemFaceImg'");
  }

  @Override public void unbind(T target) {
    target.itemFaceImg = null;
  }
}
