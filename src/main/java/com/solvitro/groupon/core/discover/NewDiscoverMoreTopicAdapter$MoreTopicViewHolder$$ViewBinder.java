/*
 * Fills the four view fields of a more-topic row holder from the item view by id, and nulls all
 * four on unbind. The holder's fields are only usable between bind and unbind.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class NewDiscoverMoreTopicAdapter$MoreTopicViewHolder$$ViewBinder<T extends NewDiscoverMoreTopicAdapter.MoreTopicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is absent, and each cast throws if the view is of another type;
    // the quoted field name is used in that message.
    view = (View) finder.findRequiredView(source, R.id.rl_more_topic, "field 'relativeLayoutMoreTopic'");
    target.relativeLayoutMoreTopic = (RelativeLayout) finder.castView(view, R.id.rl_more_topic, "field 'relativeLayoutMoreTopic'");
    view = (View) finder.findRequiredView(source, R.id.iv_more_topic, "field 'imageViewMoreTopic'");
    target.imageViewMoreTopic = (ImageView) finder.castView(view, R.id.iv_more_topic, "field 'imageViewMoreTopic'");
    view = (View) finder.findRequiredView(source, R.id.tv_more_topic_title, "field 'textViewTopicTitle'");
    target.textViewTopicTitle = (TextView) finder.castView(view, R.id.tv_more_topic_title, "field 'textViewTopicTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_more_topic_count, "field 'textViewTopicCount'");
    target.textViewTopicCount = (TextView) finder.castView(view, R.id.tv_more_topic_count, "field 'textViewTopicCount'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's hold on the views.
    target.relativeLayoutMoreTopic = null;
    target.imageViewMoreTopic = null;
    target.textViewTopicTitle = null;
    target.textViewTopicCount = null;
  }
}
