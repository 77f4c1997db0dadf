/*
 * Copies three views of a hot-topic row out of the inflated item into the holder's fields, and
 * clears them again on unbind. bind must run before the holder's fields are read, and unbind
 * leaves each of them null.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class NewDiscoverHotTopicAdapter$HotTopicViewHolder$$ViewBinder<T extends NewDiscoverHotTopicAdapter.HotTopicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view has
    // another type; the quoted text names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.rl_item_new_discover_hot_topic, "field 'relativeLayoutHotTopic'");
    target.relativeLayoutHotTopic = (RelativeLayout) finder.castView(view, R.id.rl_item_new_discover_hot_topic, "field 'relativeLayoutHotTopic'");
    view = (View) finder.findRequiredView(source, R.id.tv_new_discover_hot_topic, "field 'textViewHotTopic'");
    target.textViewHotTopic = (TextView) finder.castView(view, R.id.tv_new_discover_hot_topic, "field 'textViewHotTopic'");
    view = (View) finder.findRequiredView(source, R.id.iv_new_discover_hot_topic, "field 'imageViewHotTopic'");
    target.imageViewHotTopic = (ImageView) finder.castView(view, R.id.iv_new_discover_hot_topic, "field 'imageViewHotTopic'");
  }

  @Override
  public void unbind(T target) {
    target.relativeLayoutHotTopic = null;
    target.textViewHotTopic = null;
    target.imageViewHotTopic = null;
  }
}
