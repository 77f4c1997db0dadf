/*
 * Connects CommentDetailFragment's view fields and click handlers to its inflated layout. bind
 * looks up each view by id, casts it to the field's type and stores it, then wires the emoji and
 * send buttons to onFacesShow and onCommentSend. unbind clears the stored views so the fragment
 * keeps no references to a discarded layout.
 */
package com.solvitro.groupon.core.timeline;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class CommentDetailFragment$$ViewBinder<T extends CommentDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when the layout lacks the id. A
    // layout change that drops any of these ids therefore breaks binding at once.
    view = finder.findRequiredView(source, R.id.id_com_d_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.id_com_d_title, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_com_d_list, "field 'comtsList'");
    target.comtsList = finder.castView(view, R.id.id_com_d_list, "field 'comtsList'");
    view = finder.findRequiredView(source, R.id.srfl_comment_detail, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.srfl_comment_detail, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.id_com_d_text, "field 'comText'");
    target.comText = finder.castView(view, R.id.id_com_d_text, "field 'comText'");
    view = finder.findRequiredView(source, R.id.id_com_d_faces, "field 'comFaces'");
    target.comFaces = finder.castView(view, R.id.id_com_d_faces, "field 'comFaces'");
    view = finder.findRequiredView(source, R.id.id_com_d_list_no_result, "field 'mNoRusultView'");
    target.mNoRusultView = finder.castView(view, R.id.id_com_d_list_no_result, "field 'mNoRusultView'");
    view = finder.findRequiredView(source, R.id.id_com_d_face, "method 'onFacesShow'");
    // The debouncing listener drops taps that follow too quickly after one already handled, so a
    // double tap on send posts once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFacesShow();
        }
      });
    view = finder.findRequiredView(source, R.id.id_com_d_send, "method 'onCommentSend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCommentSend();
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.comtsList = null;
    target.swipeRefreshLayout = null;
    target.comText = null;
    target.comFaces = null;
    target.mNoRusultView = null;
  }
}
