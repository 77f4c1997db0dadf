/*
 * Copies each view of one collection-eat row into the matching field of a CollectionEatItem, and
 * clears those fields again on unbind. bind looks up every view by its resource id inside source,
 * checks that it is present, casts it to the field's declared type and assigns it. unbind nulls
 * the same eight fields. ButterKnife.bind in the CollectionEatItem constructor reaches this class
 * when boundView is true, so both must name the same ids and fields.
 */
package com.solvitro.groupon.core.user.collection;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

@SuppressWarnings("unchecked")
public class CollectionEatAdapter$CollectionEatItem$$ViewBinder<T extends CollectionEatAdapter.CollectionEatItem>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from the row layout, and the quoted field name
     * goes into that error. castView likewise reports a view of the wrong type, such as a
     * non-CardView under collection_eat_layout.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.itemCollectionImg = finder.castView((View) finder.findRequiredView(source, R.id.item_collection_img, "field 'itemCollectionImg'"), R.id.item_collection_img, "field 'itemCollectionImg'");
        target.itemCollectionTitle = finder.castView((View) finder.findRequiredView(source, R.id.item_collection_title, "field 'itemCollectionTitle'"), R.id.item_collection_title, "field 'itemCollectionTitle'");
        target.itemCollectionTime = finder.castView((View) finder.findRequiredView(source, R.id.item_collection_time, "field 'itemCollectionTime'"), R.id.item_collection_time, "field 'itemCollectionTime'");
        target.itemCollectionHeaderImg = finder.castView((View) finder.findRequiredView(source, R.id.item_collection_header_img, "field 'itemCollectionHeaderImg'"), R.id.item_collection_header_img, "field 'itemCollectionHeaderImg'");
        target.itemCollectionUserName = finder.castView((View) finder.findRequiredView(source, R.id.item_collection_user_name, "field 'itemCollectionUserName'"), R.id.item_collection_user_name, "field 'itemCollectionUserName'");
        target.mCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.collection_eat_checkbox, "field 'mCheckBox'"), R.id.collection_eat_checkbox, "field 'mCheckBox'");
        // mCheckBg is declared as a plain View, so no cast is needed.
        target.mCheckBg = finder.findRequiredView(source, R.id.checkbox_bg, "field 'mCheckBg'");
        target.item = finder.castView((View) finder.findRequiredView(source, R.id.collection_eat_layout, "field 'item'"), R.id.collection_eat_layout, "field 'item'");
    }

    /**
     * Once this runs, the holder's view fields are null, so binding data to it again needs a fresh
     * bind.
     */
    @Override public void unbind(T target) {
        target.itemCollectionImg = null;
        target.itemCollectionTitle = null;
        target.itemCollectionTime = null;
        target.itemCollectionHeaderImg = null;
        target.itemCollectionUserName = null;
        target.mCheckBox = null;
        target.mCheckBg = null;
        target.item = null;
    }
}
