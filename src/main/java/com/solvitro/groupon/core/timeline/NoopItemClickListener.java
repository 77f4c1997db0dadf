/*
 * Item click handler whose onItemClick does nothing, so a tap on a list item triggers no action at
 * all.
 */
package com.solvitro.groupon.core.timeline;

import android.view.View;
import android.widget.AdapterView;

final class NoopItemClickListener implements AdapterView.OnItemClickListener {
  final CommentDetailFragment fragment;

  NoopItemClickListener(CommentDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }
}
