/*
 * Binds the topic fragment's views from an inflated layout into its fields and wires three click
 * targets, then clears those fields again. bind looks up each required view by id, casts it to the
 * field's type, and attaches debouncing click listeners that call the fragment's share, back and
 * publish methods. unbind only nulls the nine view fields; the click listeners stay on the views.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvitro.customer.R;

public class NewDiscoverTopicFragment$$ViewBinder<T extends NewDiscoverTopicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description text when the id is absent, so every
   * listed id must exist in the source layout before any field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_new_discover_topic, "field 'discoverTopic'");
    target.discoverTopic = finder.castView(view, R.id.recycler_new_discover_topic, "field 'discoverTopic'");
    view = finder.findRequiredView(source, R.id.ll_discover_topic_bottom_bar, "field 'bottomBar'");
    target.bottomBar = finder.castView(view, R.id.ll_discover_topic_bottom_bar, "field 'bottomBar'");
    view = finder.findRequiredView(source, R.id.radio_group_discover_topic, "field 'topicRadioGroup'");
    target.topicRadioGroup = finder.castView(view, R.id.radio_group_discover_topic, "field 'topicRadioGroup'");
    view = finder.findRequiredView(source, R.id.view_topic_cursor, "field 'cursor'");
    // The cursor field is declared as a plain View, so no cast is needed.
    target.cursor = view;
    view = finder.findRequiredView(source, R.id.rl_radio_group_discover_topic, "field 'radioRelativeLayout'");
    target.radioRelativeLayout = finder.castView(view, R.id.rl_radio_group_discover_topic, "field 'radioRelativeLayout'");
    view = finder.findRequiredView(source, R.id.pb_discover, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb_discover, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.rl_new_discover_topic_title, "field 'topicTitleRelativeLayout'");
    target.topicTitleRelativeLayout = finder.castView(view, R.id.rl_new_discover_topic_title, "field 'topicTitleRelativeLayout'");
    view = finder.findRequiredView(source, R.id.tv_topic_top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.tv_topic_top_title, "field 'topTitle'");
    // The share view is both a field and a click target, which is why its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.iv_topic_share, "field 'share' and method 'share'");
    target.share = finder.castView(view, R.id.iv_topic_share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.share();
      }
    });
    // The back and publish views are looked up only to attach listeners; the fragment keeps no
    // field for them.
    view = finder.findRequiredView(source, R.id.iv_topic_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_discover_topic_join, "method 'publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.publish();
      }
    });
  }

  /**
   * Only fields are cleared here; views keep their listeners, which still hold the target.
   */
  @Override public void unbind(T target) {
    target.discoverTopic = null;
    target.bottomBar = null;
    target.topicRadioGroup = null;
    target.cursor = null;
    target.radioRelativeLayout = null;
    target.progressBar = null;
    target.topicTitleRelativeLayout = null;
    target.topTitle = null;
    target.share = null;
  }
}
