/*
 * Fills a UserMsgItemHolder's view fields from an inflated row, and clears them again, for
 * ButterKnife. ButterKnife.bind(holder, view) runs bind, and the adapter calls it only for rows it
 * inflates. For each of the fourteen fields, bind finds the view by resource id under source,
 * casts it to the field's type and assigns it. unbind sets every one of those fields back to null,
 * so the holder no longer refers to the row's views.
 */
package com.solvitro.groupon.core.user.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class UserCenterMsgRecyclerAdapter$UserMsgItemHolder$$ViewBinder<T extends UserCenterMsgRecyclerAdapter.UserMsgItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the field from the given description, when the layout has no
   * view with that id, so every id here must exist in the inflated row layout. castView fails the
   * same way when the view is not of the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_msg_detail_header_image, "field 'userMsgDetailHeaderImage'");
    target.userMsgDetailHeaderImage = finder.castView(view, R.id.user_msg_detail_header_image, "field 'userMsgDetailHeaderImage'");
    // The holder's own itemView field gets the view with id rl_user_msg_item, and the adapter
    // attaches MsgItemClickListener to that view.
    view = finder.findRequiredView(source, R.id.rl_user_msg_item, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.rl_user_msg_item, "field 'itemView'");
    view = finder.findRequiredView(source, R.id.user_msg_detail_name, "field 'userMsgDetailName'");
    target.userMsgDetailName = finder.castView(view, R.id.user_msg_detail_name, "field 'userMsgDetailName'");
    view = finder.findRequiredView(source, R.id.user_msg_detail_content, "field 'userMsgDetailContent'");
    target.userMsgDetailContent = finder.castView(view, R.id.user_msg_detail_content, "field 'userMsgDetailContent'");
    view = finder.findRequiredView(source, R.id.user_msg_detail_time, "field 'userMsgDetailTime'");
    target.userMsgDetailTime = finder.castView(view, R.id.user_msg_detail_time, "field 'userMsgDetailTime'");
    // The divider field is a plain View, so the view found here is assigned with no cast.
    view = finder.findRequiredView(source, R.id.user_msg_detail_line, "field 'userMsgDetailLine'");
    target.userMsgDetailLine = view;
    view = finder.findRequiredView(source, R.id.user_msg_detail_little_pic, "field 'userMsgDetailLittlePic'");
    target.userMsgDetailLittlePic = finder.castView(view, R.id.user_msg_detail_little_pic, "field 'userMsgDetailLittlePic'");
    view = finder.findRequiredView(source, R.id.user_msg_item_layout1, "field 'userMsgItemLayout1'");
    target.userMsgItemLayout1 = finder.castView(view, R.id.user_msg_item_layout1, "field 'userMsgItemLayout1'");
    view = finder.findRequiredView(source, R.id.msg_activity_title, "field 'msgActivityTitle'");
    target.msgActivityTitle = finder.castView(view, R.id.msg_activity_title, "field 'msgActivityTitle'");
    view = finder.findRequiredView(source, R.id.user_msg_activity_time, "field 'userMsgActivityTime'");
    target.userMsgActivityTime = finder.castView(view, R.id.user_msg_activity_time, "field 'userMsgActivityTime'");
    view = finder.findRequiredView(source, R.id.user_msg_activity_content, "field 'userMsgActivityContent'");
    target.userMsgActivityContent = finder.castView(view, R.id.user_msg_activity_content, "field 'userMsgActivityContent'");
    view = finder.findRequiredView(source, R.id.user_msg_activity_but, "field 'userMsgActivityBut'");
    target.userMsgActivityBut = finder.castView(view, R.id.user_msg_activity_but, "field 'userMsgActivityBut'");
    view = finder.findRequiredView(source, R.id.user_msg_item_layout2, "field 'userMsgItemLayout2'");
    target.userMsgItemLayout2 = finder.castView(view, R.id.user_msg_item_layout2, "field 'userMsgItemLayout2'");
    // mEditBut is the selection toggle that the adapter wires to EditSelectListener.
    view = finder.findRequiredView(source, R.id.user_msg_item_edit, "field 'mEditBut'");
    target.mEditBut = finder.castView(view, R.id.user_msg_item_edit, "field 'mEditBut'");
  }

  /**
   * Nulls the same fourteen fields that bind set, so the holder's view fields can't be used again
   * until bind runs once more.
   */
  @Override
  public void unbind(T target) {
    target.userMsgDetailHeaderImage = null;
    target.itemView = null;
    target.userMsgDetailName = null;
    target.userMsgDetailContent = null;
    target.userMsgDetailTime = null;
    target.userMsgDetailLine = null;
    target.userMsgDetailLittlePic = null;
    target.userMsgItemLayout1 = null;
    target.msgActivityTitle = null;
    target.userMsgActivityTime = null;
    target.userMsgActivityContent = null;
    target.userMsgActivityBut = null;
    target.userMsgItemLayout2 = null;
    target.mEditBut = null;
  }
}
