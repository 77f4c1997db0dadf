/*
 * Fills CommentDetailHolder's avatar, nickname and text fields from one row view by id, and clears
 * them on unbind. The holder's constructor runs bind for every inflated row.
 */
package com.solvitro.groupon.core.timeline;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class CommentDetailFragment$CommentDetailAdapter$CommentDetailHolder$$ViewBinder<T extends CommentDetailFragment.CommentDetailAdapter.CommentDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both row layouts, self and other, go through this binder, so each must contain all three
    // ids.
    view = finder.findRequiredView(source, R.id.id_item_com_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.id_item_com_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.id_item_com_nick, "field 'nick'");
    target.nick = finder.castView(view, R.id.id_item_com_nick, "field 'nick'");
    view = finder.findRequiredView(source, R.id.id_item_com_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.id_item_com_desc, "field 'desc'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.nick = null;
    target.desc = null;
  }
}
