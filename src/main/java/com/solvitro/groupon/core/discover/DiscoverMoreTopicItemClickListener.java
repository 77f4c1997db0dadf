/*
 * Tied to one list position: on click, it casts that position's entry in the adapter's topics to
 * TopicItem and hands its topicId to the adapter's listener.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.solvitro.groupon.core.discover.share.TopicFeed;

final class DiscoverMoreTopicItemClickListener implements View.OnClickListener {
  final NewDiscoverMoreTopicAdapter	adapter;
  final int position;

  DiscoverMoreTopicItemClickListener(NewDiscoverMoreTopicAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View v) {
    adapter.listener.onTopicClick(((TopicFeed.TopicItem) adapter.topics.get(position)).topicId);
  }
}
