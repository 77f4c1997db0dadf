/*
 * Binds the five views of one diary row (image, text, start and end markers, and video view) onto
 * a FoodNotesItemHolder, and nulls them again in unbind. Every lookup is required, so a row layout
 * that lacks one of these ids fails at bind time, with the field name in the message.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.discover.ItemVideo.VideoPlayView;

/**
 * FoodNotesShowActivity$FoodNotesItemHolder view binder
 *
 */
public class FoodNotesShowActivity$FoodNotesItemHolder$$ViewBinder<T extends FoodNotesShowActivity.FoodNotesItemHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.foodNotesImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_item_view_food_notes, "field 'foodNotesImageView'"), R.id.iv_item_view_food_notes, "field 'foodNotesImageView'");
    target.foodNotesTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_view_food_notes, "field 'foodNotesTextView'"), R.id.tv_item_view_food_notes, "field 'foodNotesTextView'");
    target.end = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_food_notes_end, "field 'end'"), R.id.iv_food_notes_end, "field 'end'");
    target.start = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_food_notes_start, "field 'start'"), R.id.iv_food_notes_start, "field 'start'");
    // The view under video_texture_view must really be a VideoPlayView, or castView fails at this
    // step.
    target.textureVideoView = (VideoPlayView) finder.castView((View) finder.findRequiredView(source, R.id.video_texture_view, "field 'textureVideoView'"), R.id.video_texture_view, "field 'textureVideoView'");
  }

  /**
   * Releases only the five references that bind set, leaving the row views themselves untouched.
   */
  @Override
  public void unbind(T target) {
    target.foodNotesImageView = null;
    target.foodNotesTextView = null;
    target.end = null;
    target.start = null;
    target.textureVideoView = null;
  }
}
