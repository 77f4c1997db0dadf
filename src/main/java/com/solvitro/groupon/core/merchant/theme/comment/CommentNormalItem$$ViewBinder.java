/*
 * Fills the five view fields of a CommentNormalItem from a row view and clears them again; these
 * are the bind and unbind steps that ButterKnife.bind and ButterKnife.unbind perform for that
 * class. findRequiredView throws if an id is absent, so any view bound to CommentNormalItem must
 * contain all five ids.
 */
package com.solvitro.groupon.core.merchant.theme.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class CommentNormalItem$$ViewBinder<T extends CommentNormalItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id, then cast to the field's declared type; the quoted text names
    // the field in ButterKnife's error message.
    view = finder.findRequiredView(source, R.id.item_comment_normal_img, "field 'itemCommentNormalImg'");
    target.itemCommentNormalImg = finder.castView(view, R.id.item_comment_normal_img, "field 'itemCommentNormalImg'");
    view = finder.findRequiredView(source, R.id.item_comment_normal_name, "field 'itemCommentNormalName'");
    target.itemCommentNormalName = finder.castView(view, R.id.item_comment_normal_name, "field 'itemCommentNormalName'");
    view = finder.findRequiredView(source, R.id.item_comment_normal_content, "field 'itemCommentNormalContent'");
    target.itemCommentNormalContent = finder.castView(view, R.id.item_comment_normal_content, "field 'itemCommentNormalContent'");
    view = finder.findRequiredView(source, R.id.item_comment_normal_time, "field 'itemCommentNormalTime'");
    target.itemCommentNormalTime = finder.castView(view, R.id.item_comment_normal_time, "field 'itemCommentNormalTime'");
    view = finder.findRequiredView(source, R.id.item_comment_normal_more, "field 'itemCommentNormalMore'");
    target.itemCommentNormalMore = finder.castView(view, R.id.item_comment_normal_more, "field 'itemCommentNormalMore'");
  }

  @Override public void unbind(T target) {
    // Every field is set to null, so the item keeps no view references after unbinding.
    target.itemCommentNormalImg = null;
    target.itemCommentNormalName = null;
    target.itemCommentNormalContent = null;
    target.itemCommentNormalTime = null;
    target.itemCommentNormalMore = null;
  }
}
