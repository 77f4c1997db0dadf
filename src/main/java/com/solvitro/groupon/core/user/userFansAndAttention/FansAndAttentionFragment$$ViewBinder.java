/*
 * Binds the fragment's title text and recycler view fields from its inflated layout and attaches
 * the back click handler; unbind clears the two fields again.
 */
package com.solvitro.groupon.core.user.userFansAndAttention;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class FansAndAttentionFragment$$ViewBinder<T extends FansAndAttentionFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar_title, "field 'mTopBarTitle'");
    target.mTopBarTitle = finder.castView(view, R.id.top_bar_title, "field 'mTopBarTitle'");
    view = finder.findRequiredView(source, R.id.comment_recycler_view, "field 'mCommentRecyclerView'");
    target.mCommentRecyclerView = finder.castView(view, R.id.comment_recycler_view, "field 'mCommentRecyclerView'");
    // The back view is looked up only to attach the listener, so no field holds it and unbind
    // leaves its listener in place.
    view = finder.findRequiredView(source, R.id.top_bar_back, "method 'onClick'");
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mTopBarTitle = null;
    target.mCommentRecyclerView = null;
  }
}
