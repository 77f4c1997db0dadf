/*
 * Prepares the comment draft when a row is tapped: a comment row turns the draft into a reply to
 * that row's author, and any other row resets it to a plain comment. It only fills the fragment's
 * draftComment and the input hint, and sends nothing itself.
 */
package com.solvitro.groupon.core.timeline;

import android.view.View;

import com.solvitro.groupon.common.bean.timeline.TimelineComment;
import com.solvitro.groupon.common.api.ContextHolder;

final class ReplyClickListener implements View.OnClickListener {
  final CommentDetailFragment.CommentDetailAdapter adapter;
  final int position;
  final TimelineComment comment;

  ReplyClickListener(CommentDetailFragment.CommentDetailAdapter adapter, int position, TimelineComment comment) {
    this.adapter = adapter;
    this.position = position;
    this.comment = comment;
  }

  @Override public final void onClick(View v) {
    int type = adapter.getItemViewType(position);
    // view type 2 is a comment row; any other row starts a new top-level comment
    if (type == 2) {

      // Rows whose author carries the same "我" label that every draft gets below are not answered.
      if (comment.userName.equals("我")) return;

      adapter.fragment.comText.setHint("回复:" + comment.userName);

      // A reply records the target's userId in extra, the id of the comment it answers, and the
      // sender's avatar from settings.
      adapter.fragment.draftComment.extra = comment.userId;
      adapter.fragment.draftComment.commentId = comment.commentId;
      adapter.fragment.draftComment.toUserName = comment.userName;
      adapter.fragment.draftComment.userAvatar =
          ContextHolder.getInstance().getSettings().avatar;
      adapter.fragment.draftComment.type = 0;
    } else {
      adapter.fragment.comText.setHint("评论:");

      adapter.fragment.draftComment.toUserName = "";
      adapter.fragment.draftComment.type = 0;
    }

    // Every tap, in either branch, marks the draft with the local user label.
    adapter.fragment.draftComment.userName = "我";
  }
}
