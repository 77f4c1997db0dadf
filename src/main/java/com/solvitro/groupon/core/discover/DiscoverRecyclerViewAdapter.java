/*
 * Feeds a RecyclerView with a list of DiscoverItemData entries. Each row shows an avatar, a follow
 * control, an image pager, a video or a single preview image, text, a row of likers and action
 * buttons. bindItem fills rows from items, and adapter positions sit one above items indices
 * whenever the inherited field i is non-null. attentionUser and praiseItem push an items index and
 * an adapter position onto parallel lists before sending a ShareApi request. onResponse(Response)
 * then pops those lists to update the entry and refresh its row. Bus events handled by
 * onResponse(EventData) patch entries that match a shareId for comments and likes made elsewhere.
 */
package com.solvitro.groupon.core.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.base.Constants;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.bean.share.TagGroups;
import com.solvitro.groupon.common.bean.share.TagItem;
import com.solvitro.groupon.common.bean.share.TagList;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.discover.ItemVideo.VideoCacheManager;
import com.solvitro.groupon.core.discover.ItemVideo.VideoPlayView;
import com.solvitro.groupon.core.discover.ShareApi.DiscoverItemData;
import com.solvitro.groupon.core.discover.ui.SeeAllTextView;
import com.solvitro.groupon.core.publish.ui.PublishEditorFrameLayout;
import com.solvitro.groupon.core.timeline.PictureViewDialogActivity;
import com.solvitro.groupon.ui.AnimatedDialog;
import com.solvitro.groupon.ui.ShareDialog;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

/**
 * Implements ResponseListener to receive ShareApi results (follow, like, delete) and EventListener
 * to receive the two bus events registered in the constructor.
 */
public final class DiscoverRecyclerViewAdapter extends ah
    implements ResponseListener, EventListener {
  /**
   * Assigned only in createHolder, from the parent of a newly created row, and null before that.
   * Every method that loads resources, shows a toast or dialog, or starts an activity depends on
   * it.
   */
  Context context;
  /**
   * A raw list whose reads are all cast to DiscoverItemData, so an element of any other type
   * causes a ClassCastException when it is bound or looked up.
   */
  ArrayList items = new ArrayList<DiscoverItemData>();
  /**
   * 要删除项的position
   */
  int deletePosition = -1;
  /**
   * The items index passed to the latest praiseItem call, or -1 before any call. bindItem forces
   * the liked icon on this row while isUnpraised is true.
   */
  int praisedPosition = -1;
  /**
   * The items index whose comment count grows by commentDelta at its next bind; -1 skips that
   * step.
   */
  int commentedPosition = -1;
  /**
   * 评论的增加值
   */
  int commentDelta = 0;
  String commentId;
  /**
   * 头像的最大个数
   */
  private int praiseMaxCount;
  /**
   * praiseItem sets this to false when it has just turned a like on, and to true when the item was
   * already liked. The like response only adds the current user to the likers while it is false,
   * and then sets it to true.
   */
  boolean isUnpraised;
  Activity activity;
  private VideoCacheManager videoPlayerHelper;
  PublishEditorFrameLayout editorLayout;
  /**
   * 已点赞图标
   */
  private Drawable likedIcon;
  /**
   * 未点赞图标
   */
  private Drawable likeIcon;
  String lastKeyword;
  /**
   * praisePositions and itemPositions are parallel stacks. Each like request pushes
   * an items index here and the matching adapter position into itemPositions. A successful
   * response pops the top of both, so it always applies to the most recent push.
   */
  ArrayList<Integer> praisePositions = new ArrayList<>();
  ArrayList<Integer> itemPositions = new ArrayList<Integer>();
  /**
   * Attention requests use these two parallel stacks the same way, kept apart from the like
   * stacks above.
   */
  ArrayList<Integer> attentionPositions = new ArrayList<>();
  ArrayList<Integer> attentionItemPositions = new ArrayList<Integer>();
  public TagItem userBean;
  public TagList bean;
  public int viewMode = 0;

  public DiscoverRecyclerViewAdapter(Activity activity) {

    this.activity = activity;
    // Type 1557 carries a shareId whose comment count is raised by one, and 16387 carries a
    // shareId the current user has liked. onResponse(EventData) switches on these same codes.
    EventBus.getInstance().addListener(this, "discover_infomation", 1557);
    EventBus.getInstance().addListener(this, "publish_eventsource", 16387);
    videoPlayerHelper = new VideoCacheManager();
  }

  /**
   * Holders built here pass type -1, so ButterKnife does not fill them and all their view fields
   * stay null. bindItem reads those fields and cannot handle such a holder.
   */
  @Override public RecyclerView.ViewHolder a(View view) {
    return new DiscoverRecyclerViewHolder(view, -1);
  }

  @Override public RecyclerView.ViewHolder a(ViewGroup parent) {
    return createHolder(parent);
  }

  /**
   * 创建Holder，并准备点赞图标和头像的最大个数
   */
  private DiscoverRecyclerViewHolder createHolder(ViewGroup parent) {
    // Runs for every new holder, so context, both like icons and praiseMaxCount are recomputed
    // each time. For the same parent the results are the same.
    context = parent.getContext();
    View view = LayoutInflater.from(context).inflate(R.layout.item_discover_layout, parent, false);
    DiscoverRecyclerViewHolder holder = new DiscoverRecyclerViewHolder(view, 0);
    likeIcon = context.getResources().getDrawable(R.drawable.icon_mer_comm_item_love);
    // setCompoundDrawables draws each drawable inside its own bounds. The bounds are set to the
    // minimum size here, without which the icon would not show.
    likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
    likedIcon = context.getResources().getDrawable(R.drawable.icon_mer_comm_item_love_p);
    likedIcon.setBounds(0, 0, likedIcon.getMinimumWidth(), likedIcon.getMinimumHeight());
    //一行能放下的头像个数
    praiseMaxCount = (DensityUtil.screenWidth - DensityUtil.dip2px(context, 6.0F) * 2)
        / DensityUtil.dip2px(context, 35.0F);
    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
    DiscoverRecyclerViewHolder holder = (DiscoverRecyclerViewHolder) viewholder;
    bindItem(holder, position);
  }

  /**
   * 添加数据
   */
  public void appendItems(ArrayList arrayList) {
    // Appends in order and refreshes the whole list once after the loop. An empty argument still
    // triggers that one refresh.
    for (int i = 0; i < arrayList.size(); i++) {
      items.add(arrayList.get(i));
    }
    notifyDataSetChanged();
  }

  /**
   * 创建Holder
   */
  private DiscoverRecyclerViewHolder createHolderFromView(View view) {
    return new DiscoverRecyclerViewHolder(view, -1);
  }

  @Override public int a() {
    // With entries present the count equals items.size(). With items empty it is 1 when i is
    // non-null, giving a single row for the empty-state text, and 0 otherwise.
    return items != null && items.size() > 0 ? items.size()
        : items != null && i != null && items.size() == 0 ? 1 : 0;
  }

  @Override public long a(int position) {
    // The position itself serves as the item id, so an entry's id shifts when an earlier entry is
    // removed.
    return position;
  }

  @Override public RecyclerView.ViewHolder b() {
    return null;
  }

  /**
   * 设置显示数据
   */
  public void setItems(ArrayList tmp) {
    // Clearing and then refilling keeps the same list instance rather than replacing it. The
    // adapter refreshes once after the new entries are in.
    if (items != null) {
      items.clear();
    }
    items.addAll(tmp);
    notifyDataSetChanged();
  }

  public class DiscoverRecyclerViewHolder extends ag {

    @Bind(R.id.iv_discover_no_result) TextView noResult;
    @Bind(R.id.rl_discover_data) RelativeLayout discoverData;
    @Bind(R.id.discover_item_user_image) ImageView discoverItemUserImage;
    @Bind(R.id.discover_item_user_name) TextView discoverItemUserName;
    @Bind(R.id.discover_item_time) TextView discoverItemTime;
    @Bind(R.id.discover_item_content_image) ImageView discoverItemContentImage;
    @Bind(R.id.discover_item_content) LinearLayout discoverItemContent;
    @Bind(R.id.discover_item_share_but) TextView discoverItemShareBut;
    @Bind(R.id.discover_item_good_but) TextView discoverItemGoodBut;
    @Bind(R.id.discover_item_comment_but) TextView discoverItemCommentBut;
    @Bind(R.id.discover_item_mer_name) TextView discoverItemMerName;
    @Bind(R.id.discover_item_image_num_text) TextView discoverItemImageNumText;
    @Bind(R.id.discover_item_image_layout) RelativeLayout discoverItemImageLayout;
    @Bind(R.id.discover_item_viewpager) ViewPager mViewPager;
    @Bind(R.id.discover_item_delect) LinearLayout mItemDelect;
    @Bind(R.id.video_playing_view) VideoPlayView mVideoView;
    // 点赞人的layout
    @Bind(R.id.discover_item_praise_layout) LinearLayout mPraiseLayout;
    //喜欢的内容
    @Bind(R.id.discover_content) TextView mContent;
    //查看更多
    @Bind(R.id.discover_content_but) TextView mContentBut;
    //喜欢的数量
    @Bind(R.id.discover_item_praise_num) TextView mPraiseNum;
    //评论的buttion
    @Bind(R.id.ll_discover_item_comment_but) LinearLayout mDiscoverCommentButton;

    //关注的textview.
    @Bind(R.id.tv_discover_attention) TextView mAttention;
    //关注的layout.
    @Bind(R.id.rl_discover_attention) RelativeLayout rlAttention;
    //食记的标志
    @Bind(R.id.iv_food_notes_flag_img) ImageView foodNotesImg;

    /**
     * type decides whether the view fields get filled: a(ViewGroup) passes 0, while a(View) and
     * createHolderFromView pass -1.
     */
    public DiscoverRecyclerViewHolder(View view, int type) {
      super(view);
      //只有类型0才绑定控件
      if (type == 0) ButterKnife.bind(this, view);
    }
  }

  /**
   * Fills one row. It maps the adapter position to an items index and sets visibility per entry
   * type. It also attaches fresh listeners, because holders are reused and every view property set
   * for one entry must be reset for the next.
   */
  private void bindItem(DiscoverRecyclerViewHolder holder, final int itemPositionToBind) {

    //i 为列表的头部视图
    if (i != null
        && a() == 1
        && itemPositionToBind == 1) {
      // a() is also 1 when items holds exactly one entry, but in that case the branch below sets
      // both visibilities back. The empty-state text therefore stays only when items is empty.
      holder.discoverData.setVisibility(View.GONE);
      holder.noResult.setVisibility(View.VISIBLE);
    }
    //获取当前item的position
    if (itemPositionToBind < getItemCount()) {
      //是显示新数据
      boolean isShowNewData = i != null ? itemPositionToBind <= items.size()
          : itemPositionToBind < items.size();
      //不是头部视图
      boolean NotShowFooter =
          i == null || itemPositionToBind > 0;
      // Position 0 is skipped when i is non-null. The <= bound allows the extra row that the
      // offset adds at the end.
      if (isShowNewData
          && NotShowFooter) {

        holder.discoverData.setVisibility(View.VISIBLE);
        holder.noResult.setVisibility(View.GONE);

        int position;
        if (i != null) {
          // Example: with i non-null and three entries, adapter positions 1, 2 and 3 read items
          // indices 0, 1 and 2.
          position = itemPositionToBind - 1;
        } else {
          position = itemPositionToBind;
        }

        final DiscoverItemData item = (DiscoverItemData) items.get(position);
        //用户头像
        ImageLoader.getInstance()
            .displayRoundImage(item.userImage, holder.discoverItemUserImage, R.drawable.ic_default_head_icon,
                DensityUtil.dip2px(context, 25.0F));
        //用户的nickname
        holder.discoverItemUserName.setText(item.nick);
        // 设置用户级别
        setLevelIcon(holder.discoverItemUserName, Integer.parseInt(item.level));
        //发布时间
        holder.discoverItemTime.setText(item.date);
        // The follow control is hidden on the current user's own entries. item.userId must be
        // non-null, because equals is called on it.
        if (item.userId.equals(ContextHolder.getInstance().getSettings().uid)) {
          holder.rlAttention.setVisibility(View.GONE);
        } else {
          holder.rlAttention.setVisibility(View.VISIBLE);
        }
        //用户是否判断关注
        if (item.isAttention == 1) {
          holder.mAttention.setTextColor(0xff333333);
          holder.rlAttention.setBackgroundResource(R.drawable.shape_discover_attention);
          holder.mAttention.setText("\u5df2\u5173\u6ce8");
          holder.mAttention.setCompoundDrawables(null, null, null, null);
        } else {
          holder.rlAttention.setBackgroundResource(R.drawable.shape_discover_category_blue);
          holder.mAttention.setText("\u5173\u6ce8");
          holder.mAttention.setTextColor(0xffffffff);
          Drawable drawable = null;
          drawable =
              context.getResources().getDrawable(R.drawable.ic_new_discover_attention);
          if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            holder.mAttention.setCompoundDrawables(drawable, null, null, null);
          }
        }
        //判断item.type的类型
        if (((DiscoverItemData) items.get(position)).type.equals("1")) {
          //加载图片
          final ArrayList<String> imageUrls = item.images;
          //获取标签
          final TagGroups tagGroups = item.tags;
          //判断是否有图片
          if (imageUrls.size() <= 0) {

            // The image area is hidden here, and the type check below keeps it hidden.
            holder.discoverItemImageLayout.setVisibility(View.GONE);
          } else {

            holder.mViewPager.setAdapter(new DiscoverImagePagerAdapter(this, imageUrls, tagGroups));
            // The old listeners are cleared before the new one is added, so a reused holder drops
            // the listener from its previous entry. Without this, page changes would also run
            // against that entry's image list.
            holder.mViewPager.clearOnPageChangeListeners();
            holder.mViewPager.addOnPageChangeListener(
                new DiscoverPageChangeListener(this, holder, imageUrls));
          }
          item.page = 0;//设置初始值
          int page = item.page;
          // The counter starts at the first image. Five images show "1/5", and no images show
          // "0/0". item.page is reset to 0 whatever page was left from an earlier bind.
          if (item.images.size() > 0) {
            page = 1;
          } else {
            page = 0;
          }
          holder.mVideoView.setVisibility(View.GONE);
          holder.discoverItemImageNumText.setText(page + "/" + item.images.size() + "");
          // Type "1" rows give the image area a fixed height converted by dip2px from 711. The
          // video and type "3" branches below set their own heights.
          final RelativeLayout.LayoutParams params =
              new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                  DensityUtil.dip2px(context, 711.0));
          holder.discoverItemImageLayout.setLayoutParams(params);
        } else {
          //文件显示控件
          holder.mViewPager.setVisibility(View.GONE);

          holder.discoverItemContentImage.setVisibility(View.VISIBLE);
          holder.discoverItemImageNumText.setVisibility(View.GONE);
        }
        //判断是否是视频是否是食记
        if (!((DiscoverItemData) items.get(position)).type.equals("2")
            && !((DiscoverItemData) items.get(position)).type.equals("3")) {
          // This runs after the type-1 block and overrides it. Every type other than 2 and 3
          // gets the pager, the counter and the image area, unless a type-1 post has no images.
          holder.foodNotesImg.setVisibility(View.GONE);
          holder.mViewPager.setVisibility(View.VISIBLE);
          holder.discoverItemImageLayout.setVisibility(
              "1".equals(item.type) && item.images.size() <= 0 ? View.GONE : View.VISIBLE);
          holder.discoverItemContentImage.setVisibility(View.GONE);
          holder.discoverItemImageNumText.setVisibility(View.VISIBLE);
        } else if (((DiscoverItemData) items.get(position)).type.equals("2")) {
          //视频
          holder.discoverItemContentImage.setVisibility(View.GONE);
          holder.foodNotesImg.setVisibility(View.GONE);
          String snapshotUrl = item.snapshotUrl;
          RelativeLayout.LayoutParams layoutParams =
              new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                  DensityUtil.dip2px(context, 544.0));
          holder.discoverItemImageLayout.setLayoutParams(layoutParams);
          RelativeLayout.LayoutParams layoutParams1 =
              new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                  DensityUtil.dip2px(context, 544.0));
          holder.mVideoView.setLayoutParams(layoutParams1);
          holder.mVideoView.setVisibility(View.VISIBLE);
          if (item.videoUrl != null && !TextUtils.isEmpty(item.videoUrl)) {
            holder.mVideoView.setVideo(item.videoUrl, false);
            holder.mVideoView.showFirstFrame(snapshotUrl);
            holder.mVideoView.setListener(new DiscoverHolderVideoListener(this, holder));
          }
          // The listener is cleared because a holder last bound to a type "3" row would otherwise
          // keep that row's click listener on its preview image.
          holder.discoverItemContentImage.setOnClickListener(null);
        } else {
          //食记中处理
          holder.mVideoView.setVisibility(View.GONE);
          holder.discoverItemContentImage.setOnClickListener(
              new DiscoverFoodNotesClickListener(this, position, item));
          String firstImage = item.firstImage;
          RelativeLayout.LayoutParams layoutParams =
              new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                  DensityUtil.dip2px(context, 412.0));
          holder.discoverItemImageLayout.setLayoutParams(layoutParams);
          holder.foodNotesImg.setVisibility(View.VISIBLE);
          ImageLoader.getInstance()
              .displayImage(firstImage, holder.discoverItemContentImage, R.drawable.icon_default_bg_c);
        }
        SeeAllTextView seeAllTextView = new SeeAllTextView(activity, item.content, true);
        LinearLayout.LayoutParams layout =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        seeAllTextView.setLayoutParams(layout);
        // The text view is rebuilt on every bind. removeAllViews runs first so a reused holder
        // shows only the current entry's text.
        holder.discoverItemContent.removeAllViews();
        holder.discoverItemContent.addView(seeAllTextView);
        //购物的内容
        holder.mContent.setText(item.content);
        // The runnable goes onto the view's message queue, so it runs after this bind has returned
        // rather than during it.
        holder.mContent.post(
            new DiscoverContentExpandRunnable(this, holder, item));

        //查看更多
        holder.mContentBut.setOnClickListener(
            new DiscoverContentToggleListener(this, item,holder, position));
        //商品评论的数量
        holder.discoverItemCommentBut.setText(
            String.format(context.getResources().getString(R.string.discover_format_comment),
                item.commentCount));
        // A name made only of spaces counts as absent. replaceAll strips spaces but not tabs or
        // newlines.
        if (item.merchantName != null
            && item.merchantName.replaceAll(" ", "").length() > 0) {
          holder.discoverItemMerName.setVisibility(View.VISIBLE);
          holder.discoverItemMerName.setText(item.merchantName);
          holder.discoverItemMerName.setGravity(Gravity.CENTER_VERTICAL);
        } else {
          holder.discoverItemMerName.setVisibility(View.GONE);
        }
        //喜欢的点击buttion
        if (item.isPraised == 1) {
          holder.discoverItemGoodBut.setCompoundDrawables(likedIcon, null, null, null);
        } else {
          holder.discoverItemGoodBut.setCompoundDrawables(likeIcon, null, null, null);
        }
        String userId = ContextHolder.getInstance().getSettings().uid;
        // The delete control appears only when the stored uid contains something besides spaces,
        // matches the entry's userId, and the entry's nick equals the fixed string. All other rows
        // hide it.
        if (userId != null
            && userId.replaceAll(" ", "").length() > 0
            && item.userId.equals(userId)
            && item.nick.equals("\u6211")

            ) {
          //点中删除的按钮
          holder.mItemDelect.setVisibility(View.VISIBLE);
          //删除
          holder.mItemDelect.setOnClickListener(
              new DiscoverPraiseSelectListener(this, position, item));
        } else {
          holder.mItemDelect.setVisibility(View.GONE);
        }

        //设置分享的buttion
        holder.discoverItemShareBut.setOnClickListener(
            new DiscoverAlbumHolderListener(this, item));

        //添加评论
        holder.mDiscoverCommentButton.setOnClickListener(
            new DiscoverCommentClickListener(this, item));

        //评论之后，评论数量加上增加值
        if (commentedPosition != -1) {
          if (commentedPosition == position) {
            item.commentCount = String.valueOf(Integer.valueOf(item.commentCount) + commentDelta);
            holder.discoverItemCommentBut.setText(
                String.format(context.getResources().getString(R.string.discover_format_comment),
                    item.commentCount));
            commentDelta = 0;
          }
        }
        //喜欢的buttion
        holder.discoverItemGoodBut.setOnClickListener(
            new DiscoverPraiseLoginListener(this, item, position, itemPositionToBind));
        //关注
        holder.rlAttention.setOnClickListener(
            new DiscoverFavorLoginListener(this, item, itemPositionToBind, position));
        // This overrides the isPraised icon choice above for the row that was last liked while
        // already liked.
        if (praisedPosition != -1 && isUnpraised && praisedPosition == position) {
          //之前已点赞，保持点赞图标
          Drawable drawable =
              context.getResources().getDrawable(R.drawable.icon_mer_comm_item_love_p);
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          holder.discoverItemGoodBut.setCompoundDrawables(drawable, null, null, null);
        }

        //设置用户的点击事件
        holder.discoverItemUserImage.setOnClickListener(
            new DiscoverAlbumClickListener(this, item));
        //设置商家点击的事件
        holder.discoverItemMerName.setOnClickListener(
            new DiscoverMerchantClickListener(this, item));
        // This is a string comparison, so only the exact text "0" hides the count.
        if ("0".equals(item.praiseCount)) {
          holder.mPraiseNum.setVisibility(View.GONE);
        } else {
          holder.mPraiseNum.setVisibility(View.VISIBLE);
          holder.mPraiseNum.setText(
              String.format(context.getResources().getString(R.string.discover_format_praise_num),
                  item.praiseCount));
        }
        bindPraiseList(holder, item.praises, item);
      }
    }
  }

  /**
   * 关注用户
   *
   * @param item 数据源
   * @param itemPositionToBind
   * @param position
   */

  void attentionUser(DiscoverItemData item, int itemPositionToBind, int position) {
    if (item.isAttention == 0) {
      //没有被关注
      ShareApi.getInstance().requestAttention(this, "1", item.userId);
      attentionItemPositions.add(itemPositionToBind);
      attentionPositions.add(position);
    }
  }

  /**
   * 喜欢事件
   *
   * @param item
   */
  void praiseItem(int realPosition, DiscoverItemData item, int itemPositionToBind) {

    // Example: for an entry with isPraised 0 and praiseCount "7", this sets isPraised to 1 and
    // praiseCount to "8" before the server answers. A non-numeric praiseCount makes
    // Integer.valueOf throw a NumberFormatException. An entry that is already liked only has
    // isUnpraised set, while its positions are still pushed and the request still sent.
    praisedPosition = realPosition;

    if (item.isPraised == 0) {
      item.isPraised = 1;
      isUnpraised = false;
      item.praiseCount = String.valueOf(Integer.valueOf(item.praiseCount) + 1);
    } else {
      isUnpraised = true;
    }
    itemPositions.add(itemPositionToBind);
    praisePositions.add(realPosition);
    ShareApi.getInstance().praiseShare(this, item.shareId);
  }

  /**
   * 分享事件方法
   *
   * @param item 数据源
   */
  void shareItem(DiscoverItemData item) {
    // The shared image is firstImage if present, otherwise snapshotUrl, and otherwise the first
    // URL in images. The link is ApiConstants.shareUrl followed by the shareId.
    new ShareDialog(activity, item.nick + "\u7684\u5206\u4eab", item.content,
        (item.firstImage != null ? item.firstImage
            : (item.snapshotUrl != null ? item.snapshotUrl : item.images.get(0))),
        ApiConstants.shareUrl + item.shareId).show();
  }

  /**
   * 绑定点赞布局的数据
   *
   * @param holder
   * @param userList
   * @param item
   */
  private void bindPraiseList(DiscoverRecyclerViewHolder holder,
      ArrayList<DiscoverItemData.PraiseUser> userList, DiscoverItemData item) {
    //移除所有View
    holder.mPraiseLayout.removeAllViews();
    int size = 0;
    //判断userlist的大小是否超过头像的最大个数
    final boolean isHasNumber = userList.size() > praiseMaxCount;
    /**
     * 超过最大个数时，最后一个显示点赞数量
     * */
    if (isHasNumber) {
      size = praiseMaxCount + 1;
    } else {
      if (userList.size() == 0) {
        holder.mPraiseLayout.setVisibility(View.GONE);
        return;
      } else {
        size = userList.size();
      }
    }
    holder.mPraiseLayout.setVisibility(View.VISIBLE);
    for (int i = 0; i < size; i++) {
      //头像的layout
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          DensityUtil.dip2px(context, 27.0F),
          DensityUtil.dip2px(context, 27.0F));
      if (isHasNumber && i == size - 1) {
        TextView tv = new TextView(context);
        //从字符串转化为int类型
        int num = Integer.valueOf(item.praiseCount);
        // The badge text comes from praiseCount, not from the size of userList, so it shows the
        // server's total.
        if (num > 100) {
          tv.setText("99+");
          tv.setTextSize(DensityUtil.dip2px(context, 3.0F));
        } else {
          tv.setText(item.praiseCount + "");
          tv.setTextSize(DensityUtil.dip2px(context, 4.0F));
        }
        //字体颜色
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setBackgroundResource(R.drawable.shape_bg_oval_black);
        tv.setGravity(Gravity.CENTER);
        layoutParams.leftMargin = DensityUtil.dip2px(context, 4.0F);
        tv.setLayoutParams(layoutParams);
        holder.mPraiseLayout.addView(tv);
        tv.setOnClickListener(new DiscoverPraiseClickListener(this, item));
      } else {
        DiscoverItemData.PraiseUser praiseUser = userList.get(i);
        ImageView img = new ImageView(context);
        // Avatars get a margin on both sides, while the badge above gets only a left margin.
        layoutParams.setMargins(DensityUtil.dip2px(context, 4.0F), 0, DensityUtil.dip2px(context, 4.0F), 0);
        img.setLayoutParams(layoutParams);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //加载图片
        ImageLoader.getInstance()
            .displayRoundImage(praiseUser.userAvatar, img, R.drawable.ic_default_head_icon, 50);
        holder.mPraiseLayout.addView(img);
        img.setOnClickListener(new DiscoverAlbumItemClickListener(this, praiseUser));
      }
    }
  }

  @Override public void c() {
  }

  /**
   * 加载图片
   */
  private void bindImageList(DiscoverRecyclerViewHolder holder, ArrayList<String> imageUrls,
      TagGroups tagGroups) {
    if (imageUrls.size() <= 0) {//如果图片大小等于0的话，则隐藏布局
      holder.discoverItemImageLayout.setVisibility(View.GONE);
    } else {
      holder.mViewPager.setAdapter(new DiscoverImagePagerAdapter(this, imageUrls, tagGroups));
      holder.mViewPager.addOnPageChangeListener(
          new DiscoverPageChangeListener(this, holder, imageUrls));
    }
  }

  /**
   * 打开图片浏览Dialog
   */
  private void openPictureViewer(ArrayList<String> imageUrls, int currentPosition) {
    // Does nothing for an empty list. Otherwise it passes the URL list and the starting index in a
    // Bundle and starts PictureViewDialogActivity with FLAG_ACTIVITY_CLEAR_TOP.
    Bundle bundle = new Bundle();
    if (imageUrls.size() > 0) {
      ArrayList<String> imgeUrllist = new ArrayList<String>();
      for (int i = 0; i < imageUrls.size(); i++) {
        imgeUrllist.add(imageUrls.get(i));
      }
      bundle.putStringArrayList("INTENT_FLAG_IMAGE_URLS_ARRAYLIST",
          imageUrls);
      bundle.putInt("INTENT_PICTURE_CURRENT_POSITION", currentPosition);
      Intent intent = new Intent(context, PictureViewDialogActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtras(bundle);
      context.startActivity(intent);
    }
  }

  /**
   * 展示删除对话框
   */
  void showDeleteDialog() {
    // A dialog with a fixed size from dip2px. Cancel receives a DialogDismissListener and confirm
    // receives a DialogShareListener, both holding this same dialog.
    AnimatedDialog dialog = new AnimatedDialog(context, Gravity.CENTER, 0,
        DensityUtil.dip2px(context, 276.0F),
        DensityUtil.dip2px(context, 133.0F));
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_exit, null);
    TextView text = (TextView) view.findViewById(R.id.dialog_content);
    text.setText(context.getResources().getString(R.string.album_delect_dialog_text1));
    view.findViewById(R.id.dialog_cancle).setOnClickListener(new DialogDismissListener(this, dialog));
    view.findViewById(R.id.dialog_comfirmation).setOnClickListener(new DialogShareListener(this, dialog));
    dialog.showAt(view,0);
  }

  /**
   * 设置用户级别图标,封装图片代码
   *
   * @param tv 控件
   */

  private void setLevelIcon(TextView tv, int level) {
    Drawable drawable;
    // level indexes USER_LEVEL_ICONS from 1, so level 1 reads index 0. A level of 0, or one past
    // the array's length, throws ArrayIndexOutOfBoundsException. The icon is drawn to the right of
    // the text.
    drawable = context.getResources().getDrawable(Constants.USER_LEVEL_ICONS[level-1]);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

    tv.setCompoundDrawables(null, null, drawable, null);
  }

  public void setCommentId(String commentId) {
    this.commentId = commentId;
  }

  @Override public void onResponse(ResponseListener.Response response) {
    // A non-zero code only shows the server message. Neither list is popped, so any positions
    // pushed for that request stay on top.
    if (response.code != 0) {
      Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
    } else {
      switch (response.requestId) {
        // Flips isAttention on the top items index and refreshes the top adapter position, then
        // pops both lists, so each success consumes one pushed pair.
        case 5637://关注
          //切换关注状态
          if (((DiscoverItemData) items.get(
              attentionPositions.get(attentionPositions.size() - 1)))
              .isAttention == 0) {
            ((DiscoverItemData) items.get(attentionPositions.get(attentionPositions.size() - 1))).isAttention =
                1;
          } else {
            ((DiscoverItemData) items.get(attentionPositions.get(attentionPositions.size() - 1))).isAttention =
                0;
          }
          // attentionItemPositions holds adapter positions for notifyItemChanged, while
          // attentionPositions holds the items indices used just above.
          notifyItemChanged(attentionItemPositions.get(attentionItemPositions.size() - 1));
          //remove最后一个
          attentionItemPositions.remove(attentionItemPositions.size() - 1);
          attentionPositions.remove(
              attentionPositions.size() - 1);
          Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
          break;
        case 5653://对分享点赞
          // Acts only while isUnpraised is false, which means the latest praiseItem call turned a
          // like on. It then appends the current user to the likers, refreshes that row and pops
          // one pair. When isUnpraised is true nothing is popped.
          if (!isUnpraised) {
            isUnpraised = true;
            if (itemPositions.size() != 0) {
              DiscoverItemData.PraiseUser user = createCurrentUserPraise();
              ((DiscoverItemData) items.get(
                  praisePositions.get(
                      praisePositions.size() - 1)))
                  .praises.add(
                  user);
              notifyItemChanged(itemPositions.get(itemPositions.size() - 1));
              //remove最后一个
              itemPositions.remove(itemPositions.size() - 1);
              praisePositions.remove(
                  praisePositions.size() - 1);
            }
          }
          Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
          break;
        case 5655://删除分享
          // deletePosition is an int, so ArrayList.remove(int) removes by index. With fewer than
          // two entries left, event 14593 goes out on the bus instead of a refresh.
          items.remove(deletePosition);
          Toast.makeText(context, R.string.delect_item_notify_text, Toast.LENGTH_SHORT).show();
          if (items.size() < 2) {
            EventBus.getInstance().dispatchEvent(
                new EventData("publish_eventsource",
                    14593, true));
          } else {
            notifyDataSetChanged();
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Builds a liker entry from the stored settings' nick, avatar and uid. Both like paths use it to
   * add the current user to an entry's likers.
   */
  @NonNull private static DiscoverItemData.PraiseUser createCurrentUserPraise() {
    DiscoverItemData.PraiseUser user = new DiscoverItemData.PraiseUser();
    user.userNick = ContextHolder.getInstance().getSettings().nick;
    user.userAvatar = ContextHolder.getInstance().getSettings().avatar;
    user.userId = ContextHolder.getInstance().getSettings().uid;
    return user;
  }

  @Override public void onResponse(EventData data) {
    switch (data.type) {
      //发布评论成功后触发
      case 1557:
        //获取评论的shareId
        String commentShareId = (String) data.payload;
        //判断当前shareId和返回的shareId是否一样
        for (int i = 0; i < items.size(); i++) {
          // The loop does not stop at the first match. Every entry with this shareId gains one
          // comment, with a full refresh per match. A non-numeric commentCount makes parseInt
          // throw.
          if (((DiscoverItemData) items.get(i)).shareId.equals(
              commentShareId)) {
            //将相应item的评论数加1
            int commentNumber = Integer.parseInt(
                ((DiscoverItemData) items.get(i)).commentCount);
            commentNumber += 1;
            ((DiscoverItemData) items.get(i)).commentCount = String.valueOf(commentNumber);
            //刷新视图
            notifyDataSetChanged();
          }
        }
        break;
      case 16387://得到点赞的shareId
        //获取点赞的shareId
        String shareId = (String) data.payload;
        //判断当前shareId和返回的shareId是否一样
        for (int i = 0; i < items.size(); i++) {
          if (((DiscoverItemData) items.get(i)).shareId.equals(shareId)) {
            //构建我的赞
            DiscoverItemData.PraiseUser mpraiseUser = createCurrentUserPraise();
            //添加我的赞
            ((DiscoverItemData) items.get(i)).praises.add(mpraiseUser);
            ((DiscoverItemData) items.get(i)).isPraised = 1;

            // this.i is the inherited field, which the loop counter i hides inside this loop. The
            // +1 maps the items index to its adapter position, as in bindItem.
            notifyItemChanged(this.i != null ? i + 1 : i);
          }
        }
        break;
      default:
        break;
    }
  }
}
