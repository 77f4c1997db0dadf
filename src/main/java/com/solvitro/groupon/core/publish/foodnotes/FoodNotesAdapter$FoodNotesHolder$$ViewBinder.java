/*
 * Binds a FoodNotesHolder's six row views for ButterKnife: bind looks up each ID in the item view
 * and stores the view in the holder's field, and unbind sets them all back to null.
 * FoodNotesHolder calls ButterKnife.bind only for type 0, so holders built with type -1 never pass
 * through here and keep null fields.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class FoodNotesAdapter$FoodNotesHolder$$ViewBinder<T extends FoodNotesAdapter.FoodNotesHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when an ID is absent, so the item layout must contain all six
        // views.
        view = finder.findRequiredView(source, R.id.iv_item_view_food_notes, "field 'foodNotesImageView'");
        target.foodNotesImageView = finder.castView(view, R.id.iv_item_view_food_notes, "field 'foodNotesImageView'");
        view = finder.findRequiredView(source, R.id.tv_item_view_food_notes, "field 'foodNotesTextView'");
        target.foodNotesTextView = finder.castView(view, R.id.tv_item_view_food_notes, "field 'foodNotesTextView'");
        view = finder.findRequiredView(source, R.id.iv_food_notes_end, "field 'end'");
        target.end = finder.castView(view, R.id.iv_food_notes_end, "field 'end'");
        view = finder.findRequiredView(source, R.id.iv_food_notes_start, "field 'start'");
        target.start = finder.castView(view, R.id.iv_food_notes_start, "field 'start'");
        view = finder.findRequiredView(source, R.id.video_texture_view, "field 'textureVideoView'");
        target.textureVideoView = finder.castView(view, R.id.video_texture_view, "field 'textureVideoView'");
        view = finder.findRequiredView(source, R.id.card_item, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.card_item, "field 'cardView'");
    }

    @Override
    public void unbind(T target) {
        target.foodNotesImageView = null;
        target.foodNotesTextView = null;
        target.end = null;
        target.start = null;
        target.textureVideoView = null;
        target.cardView = null;
    }
}
