/*
 * Binds and releases the single grid view of ChatFaceFragment: bind looks up the required view by
 * its id and stores it in the fragment's recyclerView field, and unbind clears that field again.
 */
package com.solvitro.groupon.core.user;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class ChatFaceFragment$$ViewBinder<T extends ChatFaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rec_chat_face, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rec_chat_face, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
