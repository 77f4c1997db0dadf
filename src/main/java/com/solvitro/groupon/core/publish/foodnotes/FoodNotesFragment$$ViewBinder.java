/*
 * Connects the view fields of FoodNotesFragment to the views of its inflated layout, and
 * disconnects them again. bind looks up each required view by id in source, casts it to the
 * field's widget type and stores it on target. It also attaches click listeners to the next-step
 * and back views. unbind clears the same fields, so bind must run before the fragment reads any of
 * them.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

/**
 * T may be FoodNotesFragment or a subclass, and the binder writes its package-visible view fields
 * directly because it lives in the same package.
 */
public class FoodNotesFragment$$ViewBinder<T extends FoodNotesFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Views are resolved from source through finder. The back button gets only a click listener
     * and no field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails with the quoted description if the layout lacks the id, so every id
        // used here must exist in the layout bound to target.
        target.chooseCoverImage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_notes_choose_cover_image, "field 'chooseCoverImage'"), R.id.tv_food_notes_choose_cover_image, "field 'chooseCoverImage'");
        target.editTitle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_food_notes_edit_title, "field 'editTitle'"), R.id.et_food_notes_edit_title, "field 'editTitle'");
        target.coverImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_food_notes_cover_image, "field 'coverImage'"), R.id.iv_food_notes_cover_image, "field 'coverImage'");
        target.editCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_notes_edit_count, "field 'editCount'"), R.id.tv_food_notes_edit_count, "field 'editCount'");
        target.addArticle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_notes_add_article, "field 'addArticle'"), R.id.tv_food_notes_add_article, "field 'addArticle'");
        target.addPicture = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_notes_add_picture, "field 'addPicture'"), R.id.tv_food_notes_add_picture, "field 'addPicture'");
        target.addVideo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_notes_add_video, "field 'addVideo'"), R.id.tv_food_notes_add_video, "field 'addVideo'");
        target.chooseItem = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_food_notes_choose_item, "field 'chooseItem'"), R.id.iv_food_notes_choose_item, "field 'chooseItem'");
        target.contentLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'contentLinearLayout'"), R.id.ll_content, "field 'contentLinearLayout'");
        // The next-step view is looked up once and used twice: it is cast into nextStep and given
        // the click listener, and its description string names both uses.
        View view = (View) finder.findRequiredView(source, R.id.tv_food_notes_next_step, "field 'nextStep' and method 'next'");
        target.nextStep = (TextView) finder.castView(view, R.id.tv_food_notes_next_step, "field 'nextStep'");
        view.setOnClickListener(new NextClickListener(this, target));
        target.changeCoverImage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_notes_change_cover_image, "field 'changeCoverImage'"), R.id.tv_food_notes_change_cover_image, "field 'changeCoverImage'");
        target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView_food_notes, "field 'scrollView'"), R.id.scrollView_food_notes, "field 'scrollView'");
        ((View) finder.findRequiredView(source, R.id.iv_food_notes_back, "method 'back'")).setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // unbind nulls exactly the twelve fields that bind assigned; the click listeners set in
        // bind stay on their views.
        target.chooseCoverImage = null;
        target.editTitle = null;
        target.coverImage = null;
        target.editCount = null;
        target.addArticle = null;
        target.addPicture = null;
        target.addVideo = null;
        target.chooseItem = null;
        target.contentLinearLayout = null;
        target.nextStep = null;
        target.changeCoverImage = null;
        target.scrollView = null;
    }
}
