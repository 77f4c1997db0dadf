/*
 * Adapts a list of message items to recycler rows with two layouts. Items of type 1 and 3 get the
 * activity layout with an optional link button; all other types get the detail layout with avatar,
 * level icon, text and picture. Each bind attaches click listeners that read back into this
 * adapter's context, items and selection state. Edit mode, the selected-position list and a shared
 * horizontal swipe offset apply to the whole adapter; bind applies them to each row, so changes to
 * them are followed by notifyDataSetChanged.
 */
package com.solvitro.groupon.core.user.msg;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.Constants;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.user.MessageApi;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;
import java.util.List;

public final class UserCenterMsgRecyclerAdapter extends ah {
  /**
   * Set only in inflateViewHolder, from the parent, so the bind helpers and every listener rely on
   * at least one row having been inflated first.
   */
  Context context;

  /**
   * A raw list of MessageApi.MessageItem whose elements are cast on each read; the listeners index
   * it by bound position.
   */
  List items = new ArrayList<MessageApi.MessageItem>();
  private int lastScrollX = 0;
  private int swipeOffset = 0;
  private boolean swiped = false;
  private boolean swipeToggled = false;
  /**
   * The row last tapped in EditSelectListener; it is -1 until the first tap.
   */
  int lastSelectedPosition = -1;
  private boolean animating = false;
  private ValueAnimator swipeAnimator = null;
  private boolean editMode = false;
  /**
   * Holds the selected rows as decimal position strings. It can hold duplicates, because bindItem
   * in edit mode and EditSelectListener both add without checking.
   */
  public ArrayList<String> selectedPositions = new ArrayList<>();

  /**
   * Holds one row's views. The views of both layouts are bound in every inflated row, and the
   * adapter switches which layout is visible. selected mirrors the edit button's drawable for
   * EditSelectListener.
   */
  public class UserMsgItemHolder
      extends ag {

    @Bind(R.id.user_msg_detail_header_image) ImageView userMsgDetailHeaderImage;
    @Bind(R.id.rl_user_msg_item) RelativeLayout itemView;
    @Bind(R.id.user_msg_detail_name) TextView userMsgDetailName;
    @Bind(R.id.user_msg_detail_content) TextView userMsgDetailContent;
    @Bind(R.id.user_msg_detail_time) TextView userMsgDetailTime;
    @Bind(R.id.user_msg_detail_line) View userMsgDetailLine;
    @Bind(R.id.user_msg_detail_little_pic) ImageView userMsgDetailLittlePic;
    @Bind(R.id.user_msg_item_layout1) RelativeLayout userMsgItemLayout1;
    @Bind(R.id.msg_activity_title) TextView msgActivityTitle;
    @Bind(R.id.user_msg_activity_time) TextView userMsgActivityTime;
    @Bind(R.id.user_msg_activity_content) TextView userMsgActivityContent;
    @Bind(R.id.user_msg_activity_but) TextView userMsgActivityBut;
    @Bind(R.id.user_msg_item_layout2) RelativeLayout userMsgItemLayout2;
    @Bind(R.id.user_msg_item_edit) ImageView mEditBut;

    public View rootView;
    public boolean selected = false;

    public UserMsgItemHolder(View itemView, boolean inflate) {
      super(itemView);
      if (inflate) {
        ButterKnife.bind(this, itemView);
        rootView = itemView;
      }
    }
  }

  @Override public final RecyclerView.ViewHolder a(View view) {
    return wrapViewHolder(view);
  }

  @Override public final RecyclerView.ViewHolder a(ViewGroup parent) {
    return inflateViewHolder(parent);
  }

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((UserMsgItemHolder) holder, position);
  }

  private UserMsgItemHolder wrapViewHolder(View view) {
    UserMsgItemHolder holder = new UserMsgItemHolder(view, false);
    return holder;
  }

  private UserMsgItemHolder inflateViewHolder(ViewGroup parent) {
    this.context = parent.getContext();
    View view = LayoutInflater.from(context)
        .inflate(R.layout.item_user_msg_detail_layout, parent, false);
    UserMsgItemHolder holder = new UserMsgItemHolder(view, true);
    return holder;
  }

  @Override public final int a() {
    return items.size();
  }

  @Override public final long a(int position) {
    return position;
  }

  /**
   * Picks the layout by type, then applies adapter-wide state. In edit mode the button is shown as
   * selected and the position recorded; otherwise both are cleared. When swiped, the row content
   * scrolls to swipeOffset; otherwise it scrolls back to 0. Holders are recycled, so each of these
   * is set in both branches, and nothing carries over from the previous item.
   */
  private void bindItem(UserMsgItemHolder holder, final int position) {
    // On an empty list or an out-of-range position nothing is set, and the holder keeps whatever
    // it last showed.
    if(items != null && items.size() > 0 && position < items.size()) {
      final MessageApi.MessageItem item = (MessageApi.MessageItem)items.get(position);
      if (item.type == 1 || item.type == 3) {//活动
        bindActivityItem(holder, item);
      } else {
        bindDetailItem(holder, item);
      }
      holder.mEditBut.setOnClickListener(new EditSelectListener(this, position, holder));
      if (editMode) {
        holder.mEditBut.setBackgroundResource(R.drawable.icon_item_selected);
        selectedPositions.add(String.valueOf(position));
      } else {
        holder.mEditBut.setBackgroundResource(R.drawable.icon_item_not_selected);
        selectedPositions.remove(String.valueOf(position));
      }
      // scrollTo moves the row's content, not the row itself; with swipeOffset at -86 the content
      // shifts 86 px to the right.
      if (swiped) {
        holder.rootView.scrollTo(swipeOffset, 0);
      } else {
        holder.rootView.scrollTo(0, 0);
      }
      holder.itemView.setOnClickListener(new MsgItemClickListener(this, item, position));
    }
  }

  @Override public final void c() {

  }

  /**
   * Returns the live list rather than a copy; changes made through it don't trigger
   * notifyDataSetChanged.
   */
  public final List getItems() {
    return items;
  }

  @Override public final RecyclerView.ViewHolder b() {
    return null;
  }

  /**
   * Keeps the same list object and only swaps its contents, so a reference taken earlier from
   * getItems sees the new items.
   */
  public final void replaceItems(ArrayList items) {
    if (this.items == null) {
      this.items = new ArrayList<MessageApi.MessageItem>();
    }
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  /**
   * Adds to the end and rebinds all rows; existing items keep their positions, so recorded
   * selections still point at the same rows.
   */
  public final void appendItems(ArrayList items) {
    if (this.items == null) {
      this.items = new ArrayList<MessageApi.MessageItem>();
    }
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  /**
   * Shows layout2 and hides layout1 every time, because a recycled holder may last have shown a
   * detail row. With a url, the text is the merchant name put into the format string, plus a
   * second line with the activity title when that title has any non-space character. Without a
   * url, the plain content is shown.
   */
  private void bindActivityItem(UserMsgItemHolder holder, final MessageApi.MessageItem item) {
    holder.userMsgItemLayout2.setVisibility(View.VISIBLE);
    holder.userMsgItemLayout1.setVisibility(View.GONE);
    holder.msgActivityTitle.setText(item.title);
    holder.userMsgActivityTime.setText(item.timeStr);
    String msgText;
    // A url made only of spaces counts as absent. The button is shown only when a url is
    // present.
    if(item.url != null && !item.url.replaceAll(" ", "").isEmpty()) {
      holder.userMsgActivityBut.setVisibility(View.VISIBLE);
      if (item.activityTitle != null && !item.activityTitle.replaceAll(" ", "").isEmpty()) {
        msgText = String.format(context.getResources().getString(R.string.user_msg_activity_format_text), item.merchantName) + "\n" + item.activityTitle;
      } else {
        msgText = String.format(context.getResources().getString(R.string.user_msg_activity_format_text), item.merchantName);
      }
    } else {
      holder.userMsgActivityBut.setVisibility(View.GONE);
      msgText = item.content;
    }
    holder.userMsgActivityContent.setText(msgText);
    // The link listener is attached even when the button is gone, but a gone view can't receive
    // the click.
    holder.userMsgActivityBut.setOnClickListener(new MsgLinkClickListener(this, item));
  }

  /**
   * Shows layout1, hides layout2 and forces the four detail views visible, since a recycled holder
   * may carry another row's visibility. The avatar loads with a placeholder drawable and with 50
   * dp converted to pixels for this context as its last argument.
   */
  private void bindDetailItem(UserMsgItemHolder holder, MessageApi.MessageItem item) {
    holder.userMsgItemLayout1.setVisibility(View.VISIBLE);
    holder.userMsgItemLayout2.setVisibility(View.GONE);
    ImageLoader.getInstance().displayImage(item.fromUserAvatar, holder.userMsgDetailHeaderImage, R.drawable.icon_default_bg_c, DensityUtil.dpToPx(context, 50.0f));
    holder.userMsgDetailContent.setVisibility(View.VISIBLE);
    holder.userMsgDetailTime.setVisibility(View.VISIBLE);
    holder.userMsgDetailLine.setVisibility(View.VISIBLE);
    holder.userMsgDetailLittlePic.setVisibility(View.VISIBLE);
    // Levels are 1-based: level 3 uses USER_LEVEL_ICONS[2]. A level of 0 or below shows no level
    // icon.
    if (item.fromUserLevel > 0) {
      // fromUserLevel must not exceed the length of USER_LEVEL_ICONS.
      Drawable drawableLevel = context.getResources().getDrawable(Constants.USER_LEVEL_ICONS[item.fromUserLevel - 1]);
      // setCompoundDrawables draws a drawable only if its bounds are set, so the bounds are set
      // here to the drawable's minimum size.
      drawableLevel.setBounds(0, 0, drawableLevel.getMinimumWidth(), drawableLevel.getMinimumHeight());
      holder.userMsgDetailName.setCompoundDrawables(null, null, drawableLevel, null);
    } else {
      holder.userMsgDetailName.setCompoundDrawables(null, null, null, null);
    }
    holder.userMsgDetailName.setText(item.fromUserName);
    holder.userMsgDetailContent.setText(item.content);
    holder.userMsgDetailTime.setText(item.timeStr);
    ImageLoader.getInstance().loadImage(item.msgImage, holder.userMsgDetailLittlePic, R.drawable.ic_default_head_icon);
  }

  /**
   * Stores the swipe flag and a fixed offset of -86 px used by every row. It flips swipeToggled on
   * each call, whatever value is passed, then rebinds all rows so each one scrolls to the offset
   * or back to 0.
   */
  public final void setSwiped(boolean value) {
    swiped = value;
    int deleteBtnWidth = 86;
    swipeOffset = -deleteBtnWidth;
    if (swipeToggled) {
      swipeToggled = false;
    } else {
      swipeToggled = true;
    }
    notifyDataSetChanged();
  }

  /**
   * Clears all selections and rebinds. With edit mode true, bindItem then marks every bound row as
   * selected and re-adds its position; with false, the list stays empty.
   */
  public final void setEditMode(boolean value) {
    this.editMode = value;
    if (selectedPositions.size() > 0) {
      selectedPositions.clear();
    }
    notifyDataSetChanged();
  }

  /**
   * Removes the selected items and returns the message ids of the removed items.
   */
  public final ArrayList removeSelectedItems() {
    // The selected items are collected first and removed together, so each position names the
    // row it was selected on. The returned list holds the msgId of each removed item.
    ArrayList list = new ArrayList<>();
    if (selectedPositions != null && selectedPositions.size() > 0) {
      int size = selectedPositions.size();
      ArrayList removed = new ArrayList<>();
      // Example: items [A, B, C] and selectedPositions ["2", "0", "2"] give ids [C, A]. The
      // repeated "2" is skipped by the check against removed, and items becomes [B]. Positions at
      // or past items.size() are skipped.
      for (int i = 0; i < size; i++) {
        String s = selectedPositions.get(i);
        int position = Integer.valueOf(s);
        if (items != null && items.size() > position && !removed.contains(items.get(position))) {
          list.add(((MessageApi.MessageItem)items.get(position)).msgId);
          removed.add(items.get(position));
        }
      }
      // removeAll matches by equals, so every entry equal to a removed item goes, not only the one
      // that was selected.
      items.removeAll(removed);
      // Edit mode ends here; during the following rebind, bindItem removes the position of each
      // row it binds from selectedPositions.
      editMode = false;
      notifyDataSetChanged();
    }
    return list;
  }
}
