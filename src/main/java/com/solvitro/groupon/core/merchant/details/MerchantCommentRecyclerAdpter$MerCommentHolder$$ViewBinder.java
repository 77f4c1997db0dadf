/*
 * Copies each view of a comment row into the matching field of a MerCommentHolder, and clears
 * those fields again later. bind looks up each view id in the inflated row through the ButterKnife
 * Finder, casts the view to the field's declared type and stores it in the target. unbind sets the
 * same sixteen fields back to null. The holder's constructor runs this binding only when it is
 * given 0.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class MerchantCommentRecyclerAdpter$MerCommentHolder$$ViewBinder<T extends com.solvitro.groupon.core.merchant.details.MerchantCommentRecyclerAdpter.MerCommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a row layout that lacks any of these ids fails here
   * rather than leaving a null field. The quoted third argument names the field in that failure
   * message. Each pair of lines writes only its own field, so the order of lookups has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type, such as the ImageView
    // declared for mUserImage, before it is assigned.
    view = finder.findRequiredView(source, R.id.mer_comm_item_use_img, "field 'mUserImage'");
    target.mUserImage = finder.castView(view, R.id.mer_comm_item_use_img, "field 'mUserImage'");
    view = finder.findRequiredView(source, R.id.mer_comm_item_title, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.mer_comm_item_title, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.mer_comm_item_time, "field 'mCommentTime'");
    target.mCommentTime = finder.castView(view, R.id.mer_comm_item_time, "field 'mCommentTime'");
    view = finder.findRequiredView(source, R.id.mer_comm_item_content, "field 'mCommentContent'");
    target.mCommentContent = finder.castView(view, R.id.mer_comm_item_content, "field 'mCommentContent'");
    view = finder.findRequiredView(source, R.id.mer_comm_item_big_image, "field 'mCommentBigImage'");
    target.mCommentBigImage = finder.castView(view, R.id.mer_comm_item_big_image, "field 'mCommentBigImage'");
    view = finder.findRequiredView(source, R.id.mer_comm_item_shop_name, "field 'mShopName'");
    target.mShopName = finder.castView(view, R.id.mer_comm_item_shop_name, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.mer_comm_item_share, "field 'mShareTextBut'");
    target.mShareTextBut = finder.castView(view, R.id.mer_comm_item_share, "field 'mShareTextBut'");
    view = finder.findRequiredView(source, R.id.mer_comm_item_comment, "field 'mCommentTextBut'");
    target.mCommentTextBut = finder.castView(view, R.id.mer_comm_item_comment, "field 'mCommentTextBut'");
    view = finder.findRequiredView(source, R.id.mer_comm_item_good, "field 'mGoodBut'");
    target.mGoodBut = finder.castView(view, R.id.mer_comm_item_good, "field 'mGoodBut'");
    view = finder.findRequiredView(source, R.id.mer_comm_item_image_recyclerview, "field 'mImageRecyclerView'");
    target.mImageRecyclerView = finder.castView(view, R.id.mer_comm_item_image_recyclerview, "field 'mImageRecyclerView'");
    view = finder.findRequiredView(source, R.id.mer_comm_item_video_play, "field 'mVideoPlayBut'");
    target.mVideoPlayBut = finder.castView(view, R.id.mer_comm_item_video_play, "field 'mVideoPlayBut'");
    // mVideoLayout is declared as a plain View, so the found view is stored directly without
    // castView.
    view = finder.findRequiredView(source, R.id.mer_comm_item_video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = view;
    view = finder.findRequiredView(source, R.id.mer_comm_item_delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.mer_comm_item_delete, "field 'mDelete'");
    view = finder.findRequiredView(source, R.id.mer_commr_attention, "field 'mAttention'");
    target.mAttention = finder.castView(view, R.id.mer_commr_attention, "field 'mAttention'");
    view = finder.findRequiredView(source, R.id.rl_mer_commr_attention, "field 'rlAttention'");
    target.rlAttention = finder.castView(view, R.id.rl_mer_commr_attention, "field 'rlAttention'");
    view = finder.findRequiredView(source, R.id.mer_comm_item_fool_dialy, "field 'mFoolLayout'");
    target.mFoolLayout = finder.castView(view, R.id.mer_comm_item_fool_dialy, "field 'mFoolLayout'");
  }

  /**
   * Drops every reference the holder keeps to its row views. Any code that uses these fields after
   * this call needs a new bind first, or it will meet null.
   */
  @Override public void unbind(final T target) {
    target.mUserImage = null;
    target.mUserName = null;
    target.mCommentTime = null;
    target.mCommentContent = null;
    target.mCommentBigImage = null;
    target.mShopName = null;
    target.mShareTextBut = null;
    target.mCommentTextBut = null;
    target.mGoodBut = null;
    target.mImageRecyclerView = null;
    target.mVideoPlayBut = null;
    target.mVideoLayout = null;
    target.mDelete = null;
    target.mAttention = null;
    target.rlAttention = null;
    target.mFoolLayout = null;
  }
}
