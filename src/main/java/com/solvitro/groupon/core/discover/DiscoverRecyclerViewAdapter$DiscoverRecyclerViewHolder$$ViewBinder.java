/*
 * Connects a DiscoverRecyclerViewHolder to the views of its inflated row. bind looks up each of
 * twenty-four ids in source and stores the cast view in the holder field named in the quoted
 * description. unbind sets those same twenty-four fields back to null. The holder's fields are
 * filled only after bind runs on it, and they read null again once unbind has run.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

/**
 * The type parameter lets one binder fill the holder class or any subclass of it. castView returns
 * a value typed to match the field it is assigned to, so each line needs no explicit cast.
 */
public class DiscoverRecyclerViewAdapter$DiscoverRecyclerViewHolder$$ViewBinder<T extends DiscoverRecyclerViewAdapter.DiscoverRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each find is followed at once by the cast that stores
    // it, so the order of the pairs does not change which view lands in which field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_discover_no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.iv_discover_no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.rl_discover_data, "field 'discoverData'");
    target.discoverData = finder.castView(view, R.id.rl_discover_data, "field 'discoverData'");
    view = finder.findRequiredView(source, R.id.discover_item_user_image, "field 'discoverItemUserImage'");
    target.discoverItemUserImage = finder.castView(view, R.id.discover_item_user_image, "field 'discoverItemUserImage'");
    view = finder.findRequiredView(source, R.id.discover_item_user_name, "field 'discoverItemUserName'");
    target.discoverItemUserName = finder.castView(view, R.id.discover_item_user_name, "field 'discoverItemUserName'");
    view = finder.findRequiredView(source, R.id.discover_item_time, "field 'discoverItemTime'");
    target.discoverItemTime = finder.castView(view, R.id.discover_item_time, "field 'discoverItemTime'");
    view = finder.findRequiredView(source, R.id.discover_item_content_image, "field 'discoverItemContentImage'");
    target.discoverItemContentImage = finder.castView(view, R.id.discover_item_content_image, "field 'discoverItemContentImage'");
    view = finder.findRequiredView(source, R.id.discover_item_content, "field 'discoverItemContent'");
    target.discoverItemContent = finder.castView(view, R.id.discover_item_content, "field 'discoverItemContent'");
    view = finder.findRequiredView(source, R.id.discover_item_share_but, "field 'discoverItemShareBut'");
    target.discoverItemShareBut = finder.castView(view, R.id.discover_item_share_but, "field 'discoverItemShareBut'");
    view = finder.findRequiredView(source, R.id.discover_item_good_but, "field 'discoverItemGoodBut'");
    target.discoverItemGoodBut = finder.castView(view, R.id.discover_item_good_but, "field 'discoverItemGoodBut'");
    view = finder.findRequiredView(source, R.id.discover_item_comment_but, "field 'discoverItemCommentBut'");
    target.discoverItemCommentBut = finder.castView(view, R.id.discover_item_comment_but, "field 'discoverItemCommentBut'");
    view = finder.findRequiredView(source, R.id.discover_item_mer_name, "field 'discoverItemMerName'");
    target.discoverItemMerName = finder.castView(view, R.id.discover_item_mer_name, "field 'discoverItemMerName'");
    view = finder.findRequiredView(source, R.id.discover_item_image_num_text, "field 'discoverItemImageNumText'");
    target.discoverItemImageNumText = finder.castView(view, R.id.discover_item_image_num_text, "field 'discoverItemImageNumText'");
    view = finder.findRequiredView(source, R.id.discover_item_image_layout, "field 'discoverItemImageLayout'");
    target.discoverItemImageLayout = finder.castView(view, R.id.discover_item_image_layout, "field 'discoverItemImageLayout'");
    view = finder.findRequiredView(source, R.id.discover_item_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.discover_item_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.discover_item_delect, "field 'mItemDelect'");
    target.mItemDelect = finder.castView(view, R.id.discover_item_delect, "field 'mItemDelect'");
    view = finder.findRequiredView(source, R.id.video_playing_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_playing_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.discover_item_praise_layout, "field 'mPraiseLayout'");
    target.mPraiseLayout = finder.castView(view, R.id.discover_item_praise_layout, "field 'mPraiseLayout'");
    view = finder.findRequiredView(source, R.id.discover_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.discover_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.discover_item_praise_num, "field 'mPraiseNum'");
    target.mPraiseNum = finder.castView(view, R.id.discover_item_praise_num, "field 'mPraiseNum'");
    view = finder.findRequiredView(source, R.id.ll_discover_item_comment_but, "field 'mDiscoverCommentButton'");
    target.mDiscoverCommentButton = finder.castView(view, R.id.ll_discover_item_comment_but, "field 'mDiscoverCommentButton'");
    view = finder.findRequiredView(source, R.id.discover_content_but, "field 'mContentBut'");
    target.mContentBut = finder.castView(view, R.id.discover_content_but, "field 'mContentBut'");
    view = finder.findRequiredView(source, R.id.tv_discover_attention, "field 'mAttention'");
    target.mAttention = finder.castView(view, R.id.tv_discover_attention, "field 'mAttention'");
    view = finder.findRequiredView(source, R.id.rl_discover_attention, "field 'rlAttention'");
    target.rlAttention = finder.castView(view, R.id.rl_discover_attention, "field 'rlAttention'");
    // This is the last lookup. If any lookup fails, every field assigned before it keeps its view
    // and the fields after it stay unassigned.
    view = finder.findRequiredView(source, R.id.iv_food_notes_flag_img, "field 'foodNotesImg'");
    target.foodNotesImg = finder.castView(view, R.id.iv_food_notes_flag_img, "field 'foodNotesImg'");
  }

  /**
   * Clears exactly the fields that bind assigned. After this the holder no longer references the
   * row's views, and any later read of these fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.noResult = null;
    target.discoverData = null;
    target.discoverItemUserImage = null;
    target.discoverItemUserName = null;
    target.discoverItemTime = null;
    target.discoverItemContentImage = null;
    target.discoverItemContent = null;
    target.discoverItemShareBut = null;
    target.discoverItemGoodBut = null;
    target.discoverItemCommentBut = null;
    target.discoverItemMerName = null;
    target.discoverItemImageNumText = null;
    target.discoverItemImageLayout = null;
    target.mViewPager = null;
    target.mItemDelect = null;
    target.mVideoView = null;
    target.mPraiseLayout = null;
    target.mContent = null;
    target.mPraiseNum = null;
    target.mDiscoverCommentButton = null;
    target.mContentBut = null;
    target.mAttention = null;
    target.rlAttention = null;
    target.foodNotesImg = null;
  }
}
