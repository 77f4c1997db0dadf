/*
 * Looks up each view that PublishFragment uses in an inflated layout, stores it in the matching
 * field of the fragment and attaches its click listeners; unbind sets the same fields back to
 * null. bind needs the layout already inflated. Every lookup is a required one, so a layout that
 * lacks any of these ids fails at bind time rather than leaving a null field for later code to
 * trip over.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class PublishFragment$$ViewBinder<T extends PublishFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id and then casts it to the field's declared type. The
   * string argument only names the field or method in the error raised when the view is missing or
   * has the wrong type. The single local view is reused, so each listener is set on the view that
   * was just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_publish_edt_content, "field 'mEdtContent'");
    target.mEdtContent = finder.castView(view, R.id.id_publish_edt_content, "field 'mEdtContent'");
    view = finder.findRequiredView(source, R.id.id_pub_overall, "field 'overallRatingBar'");
    target.overallRatingBar = finder.castView(view, R.id.id_pub_overall, "field 'overallRatingBar'");
    view = finder.findRequiredView(source, R.id.id_pub_taste, "field 'tasteRatingBar'");
    target.tasteRatingBar = finder.castView(view, R.id.id_pub_taste, "field 'tasteRatingBar'");
    view = finder.findRequiredView(source, R.id.id_pub_env, "field 'envRatingBar'");
    target.envRatingBar = finder.castView(view, R.id.id_pub_env, "field 'envRatingBar'");
    view = finder.findRequiredView(source, R.id.id_pub_service, "field 'serviceRationgBar'");
    target.serviceRationgBar = finder.castView(view, R.id.id_pub_service, "field 'serviceRationgBar'");
    view = finder.findRequiredView(source, R.id.id_canteen_now, "field 'curCanteenLabel'");
    target.curCanteenLabel = finder.castView(view, R.id.id_canteen_now, "field 'curCanteenLabel'");
    view = finder.findRequiredView(source, R.id.rl_food_notes_publish, "field 'foodNotes'");
    target.foodNotes = finder.castView(view, R.id.rl_food_notes_publish, "field 'foodNotes'");
    view = finder.findRequiredView(source, R.id.iv_food_notes_small_cover_image, "field 'smallCoverImage'");
    target.smallCoverImage = finder.castView(view, R.id.iv_food_notes_small_cover_image, "field 'smallCoverImage'");
    view = finder.findRequiredView(source, R.id.tv_food_notes_title_publish, "field 'foodNotesTitleView'");
    target.foodNotesTitleView = finder.castView(view, R.id.tv_food_notes_title_publish, "field 'foodNotesTitleView'");
    view = finder.findRequiredView(source, R.id.video_surface, "field 'mSurfaceView'");
    target.mSurfaceView = finder.castView(view, R.id.video_surface, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, R.id.id_table_share_photos_container, "field 'mSelectionView'");
    target.mSelectionView = finder.castView(view, R.id.id_table_share_photos_container, "field 'mSelectionView'");
    view = finder.findRequiredView(source, R.id.publish_over_container, "field 'mCommentLayout'");
    // mCommentLayout is declared as a plain View, so the found view is stored without a cast.
    target.mCommentLayout = view;
    // Both share buttons are stored in fields and also get a listener built from this binder and
    // the target; the description string names onViewClick as the handler, which tells the two
    // apart by view id.
    view = finder.findRequiredView(source, R.id.publish_share_item_firends, "field 'publishShareItemFirends' and method 'onViewClick'");
    target.publishShareItemFirends = finder.castView(view, R.id.publish_share_item_firends, "field 'publishShareItemFirends'");
    view.setOnClickListener(new PublishViewClickListener(this,target));
    view = finder.findRequiredView(source, R.id.publish_share_item_weixin, "field 'publishShareItemWeixin' and method 'onViewClick'");
    target.publishShareItemWeixin = finder.castView(view, R.id.publish_share_item_weixin, "field 'publishShareItemWeixin'");
    view.setOnClickListener(new PublishViewClickListenerAlt(this,target));
    view = finder.findRequiredView(source, R.id.publish_item_share_text, "field 'mShareNotifyText'");
    target.mShareNotifyText = finder.castView(view, R.id.publish_item_share_text, "field 'mShareNotifyText'");
    view = finder.findRequiredView(source, R.id.publish_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.publish_scrollview, "field 'mScrollView'");
    // These three views are found only to attach listeners and are kept in no field, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.id_publish_btn_cancel, "method 'cancelPublish'");
    view.setOnClickListener(new CancelPublishClickListener(this,target));
    view = finder.findRequiredView(source, R.id.id_publish_btn_send, "method 'publishContent'");
    view.setOnClickListener(new PublishContentClickListener(this,target));
    view = finder.findRequiredView(source, R.id.id_publish_location_container, "method 'locate'");
    view.setOnClickListener(new LocateClickListener(this,target));
  }

  /**
   * Clears every field that bind assigned, in the same order, so the fragment holds no view
   * references once its view is torn down. Listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.mEdtContent = null;
    target.overallRatingBar = null;
    target.tasteRatingBar = null;
    target.envRatingBar = null;
    target.serviceRationgBar = null;
    target.curCanteenLabel = null;
    target.foodNotes = null;
    target.smallCoverImage = null;
    target.foodNotesTitleView = null;
    target.mSurfaceView = null;
    target.mSelectionView = null;
    target.mCommentLayout = null;
    target.publishShareItemFirends = null;
    target.publishShareItemWeixin = null;
    target.mShareNotifyText = null;
    target.mScrollView = null;
  }
}
