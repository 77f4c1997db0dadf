/*
 * Looks up the twelve views of one collection row in a source view and stores them in a row
 * holder's fields, casting each one to its field's type. ButterKnife's required-view lookup fails
 * if any id is missing from the layout. unbind sets the same twelve fields back to null. The
 * holder runs this binding only when it is built with AutoBinding true.
 */
package com.solvitro.groupon.core.user.collection;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class CollectionListAdapter$UserAlbumMsgViewHolder$$ViewBinder<T extends CollectionListAdapter.UserAlbumMsgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field in ButterKnife's error message when the view is missing or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.id_collection_item_image, "field 'mMerchantImage'");
    target.mMerchantImage = finder.castView(view, R.id.id_collection_item_image, "field 'mMerchantImage'");
    view = finder.findRequiredView(source, R.id.id_collection_item_name, "field 'mMerchantName'");
    target.mMerchantName = finder.castView(view, R.id.id_collection_item_name, "field 'mMerchantName'");
    view = finder.findRequiredView(source, R.id.id_collection_item_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.id_collection_item_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.id_collection_item_stars, "field 'mMerchantStars'");
    target.mMerchantStars = finder.castView(view, R.id.id_collection_item_stars, "field 'mMerchantStars'");
    view = finder.findRequiredView(source, R.id.id_collection_item_comm, "field 'mComm'");
    target.mComm = finder.castView(view, R.id.id_collection_item_comm, "field 'mComm'");
    view = finder.findRequiredView(source, R.id.id_collection_container, "field 'mCollectionContainer'");
    // The container and the touch view are plain View fields, so they are stored without a cast.
    target.mCollectionContainer = view;
    view = finder.findRequiredView(source, R.id.id_collection_item_checkbox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.id_collection_item_checkbox, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.id_collection_item_touch_view, "field 'mCheckTouchview'");
    target.mCheckTouchview = view;
    view = finder.findRequiredView(source, R.id.collection_item_content, "field 'mActicleContent'");
    target.mActicleContent = finder.castView(view, R.id.collection_item_content, "field 'mActicleContent'");
    view = finder.findRequiredView(source, R.id.collection_item_collection, "field 'mCollection'");
    target.mCollection = finder.castView(view, R.id.collection_item_collection, "field 'mCollection'");
    view = finder.findRequiredView(source, R.id.collection_item_comment, "field 'mComment'");
    target.mComment = finder.castView(view, R.id.collection_item_comment, "field 'mComment'");
    view = finder.findRequiredView(source, R.id.collection_item_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.collection_item_time, "field 'mTime'");
  }

  /**
   * Nulling the fields lets the holder drop its row views; the holder reaches this through
   * ButterKnife.unbind in its finalize.
   */
  @Override
  public void unbind(T target) {
    target.mMerchantImage = null;
    target.mMerchantName = null;
    target.mPrice = null;
    target.mMerchantStars = null;
    target.mComm = null;
    target.mCollectionContainer = null;
    target.mCheckBox = null;
    target.mCheckTouchview = null;
    target.mActicleContent = null;
    target.mCollection = null;
    target.mComment = null;
    target.mTime = null;
  }
}
