/*
 * Bound to one row position: a click takes the entry at that position in the adapter's topics
 * list, casts it to ShareTopic and passes its id to the adapter's listener.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.solvitro.groupon.core.discover.share.DiscoverFeed;

final class DiscoverHotTopicItemClickListener implements View.OnClickListener {
  final NewDiscoverHotTopicAdapter adapter;
  final int position;

  DiscoverHotTopicItemClickListener(NewDiscoverHotTopicAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View v) {
    adapter.listener.onTopicClick(((DiscoverFeed.ShareTopic) adapter.topics.get(position)).id);
  }
}
