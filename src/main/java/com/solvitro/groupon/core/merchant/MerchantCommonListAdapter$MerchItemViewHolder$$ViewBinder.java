/*
 * Fills and clears the twelve view fields of a merchant row holder through ButterKnife's Finder.
 * bind looks up each field by its resource id inside source and casts it to the field's type.
 * Because findRequiredView is used, a missing id is an error and never a silently null field.
 * unbind nulls the same twelve fields so the holder drops its view references.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

/**
 * ButterKnife.bind finds this class by its name, so the name must stay the holder's binary class
 * name followed by $$ViewBinder; the bound on T lets subclasses of the holder reuse it.
 */
public class MerchantCommonListAdapter$MerchItemViewHolder$$ViewBinder<T extends MerchantCommonListAdapter.MerchItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted text names the field so a failed lookup or cast can report which field it
        // was.
        target.mMerImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.merchant_item_image, "field 'mMerImage'"), R.id.merchant_item_image, "field 'mMerImage'");
        target.mMerName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.merchant_item_title, "field 'mMerName'"), R.id.merchant_item_title, "field 'mMerName'");
        target.mAvgPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.merchant_item_price, "field 'mAvgPrice'"), R.id.merchant_item_price, "field 'mAvgPrice'");
        target.mMerGrade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.merchant_item_grade, "field 'mMerGrade'"), R.id.merchant_item_grade, "field 'mMerGrade'");
        target.mMerDishCategory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.merchant_item_dish_category, "field 'mMerDishCategory'"), R.id.merchant_item_dish_category, "field 'mMerDishCategory'");
        target.mMerLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.merchant_item_location_text, "field 'mMerLocation'"), R.id.merchant_item_location_text, "field 'mMerLocation'");
        target.mMerDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.merchant_item_location_distance_text, "field 'mMerDistance'"), R.id.merchant_item_location_distance_text, "field 'mMerDistance'");
        target.mMerGood = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.merchant_item_good, "field 'mMerGood'"), R.id.merchant_item_good, "field 'mMerGood'");
        target.mMerViewCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.merchant_item_view, "field 'mMerViewCount'"), R.id.merchant_item_view, "field 'mMerViewCount'");
        target.mActivityIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.merchant_item_activity_but, "field 'mActivityIcon'"), R.id.merchant_item_activity_but, "field 'mActivityIcon'");
        // This row's checkbox uses an id from the collection layout, so the row layout must define
        // collection_item_checkbox as well.
        target.mCheckBox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.collection_item_checkbox, "field 'mCheckBox'"), R.id.collection_item_checkbox, "field 'mCheckBox'");
        // No castView step here, since the field is already typed View.
        target.mItem = (View) finder.findRequiredView(source, R.id.mer_item_container, "field 'mItem'");
    }


    /**
     * Must clear exactly the fields bind sets; a field added to one method but not the other
     * leaves either a stale view reference or an unset field.
     */
    @Override
    public void unbind(T target) {
        target.mMerImage = null;
        target.mMerName = null;
        target.mAvgPrice = null;
        target.mMerGrade = null;
        target.mMerDishCategory = null;
        target.mMerLocation = null;
        target.mMerDistance = null;
        target.mMerGood = null;
        target.mMerViewCount = null;
        target.mActivityIcon = null;
        target.mCheckBox = null;
        target.mItem = null;
    }
}
