/*
 * Models one post in the timeline feed. parseData copies the scalar fields through the ApiResponse
 * getString and getInt helpers, then appends image URLs and nested TimelineComment objects when
 * their arrays are present. TimelineList creates one instance per element of its shares array. The
 * two lists are allocated in the constructor and only appended to, so calling parseData twice on
 * one instance adds the entries again.
 */
package com.solvitro.groupon.common.bean.timeline;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈动态信息
 */
public final class TimelineItem extends ApiResponse implements Serializable {

  public String merchantId ;
  public String content;

  public String merchantName;
  public int isAttention;

  public String date;

  public int commentCount;
  public List<String> imageUrls;

  public String shareAvatar;
  /**
   * Read from the praiseCount key; isUseful likewise comes from the isPraise key.
   */
  public int usefulCount;
  public String shareUserId;
  public String shareId;
  public int isUseful;
  public String merchantScore;

  public String merchantAddress;
  public String shareUserName;
  public List<TimelineComment> commentList;

  /**
   * Set false in the constructor and not touched by parseData; toString prints it and other code
   * may change it.
   */
  public boolean hasExpand;
  /**
   * Filled from the shareUserLevel key, not from a key named userLevel.
   */
  public String userLevel;

  public TimelineItem() {
    super();
    this.imageUrls = new ArrayList<String>();
    this.commentList = new ArrayList<TimelineComment>();
    this.hasExpand = false;
  }

  @Override public final String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("TimelineItemData{");
    sb.append("mDate='").append(this.date).append('\'');
    sb.append(", mShareId='").append(this.shareId).append('\'');
    sb.append(", mShareUserId='").append(this.shareUserId).append('\'');
    sb.append(", mShareUserImageUrl='").append(this.shareAvatar).append('\'');
    sb.append(", mShareUserName='").append(this.shareUserName).append('\'');
    sb.append(", mMerchantId='").append(this.merchantId).append('\'');
    sb.append(", mMerchantName='").append(this.merchantName).append('\'');
    sb.append(", mMerchantScore='").append(this.merchantScore).append('\'');
    sb.append(", mMerchantAddress='").append(this.merchantAddress).append('\'');
    sb.append(", mUserLevel='").append(this.userLevel).append('\'');
    sb.append(", mContent='").append(this.content).append('\'');
    sb.append(", mImageUrls=").append(this.imageUrls);
    sb.append(", mIsAttention=").append(this.isAttention);
    sb.append(", mIsUseful=").append(this.isUseful);
    sb.append(", mUsefulCount=").append(this.usefulCount);
    sb.append(", mCommentCount=").append(this.commentCount);
    sb.append(", mCommentList=").append(this.commentList);
    sb.append(", hasExpand=").append(this.hasExpand);
    sb.append('}');
    return sb.toString();
  }

  /**
   * Scalar fields are read first. The image and comment arrays are each guarded by has(), so a
   * post without them keeps the empty lists from the constructor.
   */
  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    this.shareId = getString(reader, "shareId");
    this.shareUserId = getString(reader, "shareUserId");
    this.shareAvatar = getString(reader, "shareAvatar");
    this.shareUserName = getString(reader, "shareUserName");
    this.merchantId = getString(reader, "merchantId");
    this.merchantName = getString(reader, "merchantName");
    this.merchantScore = getString(reader, "merchantScore");
    this.merchantAddress = getString(reader, "merchantAddress");
    this.userLevel = getString(reader, "shareUserLevel");
    this.content = getString(reader, "content");
    this.date = getString(reader, "date");
    this.isAttention = getInt(reader, "isAttention");
    this.isUseful = getInt(reader, "isPraise");
    this.usefulCount = getInt(reader, "praiseCount");
    this.commentCount = getInt(reader, "commentCount");

    // 插入图片地址列表
    if (reader.has("imageUrlArr")) {
      final JsonArrayReader imageReaders = reader.getArray("imageUrlArr");
      for (int idx = 0; idx < imageReaders.length(); ++idx) {
        final JsonObjectReader imageInfo = imageReaders.getObject(idx);
        // When getObject returns null for an element, it is skipped, so the list can be shorter
        // than the array: three entries with one null yield two URLs.
        if (imageInfo != null) {
          // Only the imgUrl property of each image object is kept, and the URLs stay in array
          // order.
          final String imgUrl = getString(imageInfo, "imgUrl");
          this.imageUrls.add(imgUrl);
        }
      }
    }

    //插入评论信息列表
    if (reader.has("commentArr")) {
      final JsonArrayReader commentInfos = reader.getArray("commentArr");
      for (int idx = 0; idx < commentInfos.length(); ++idx) {
        final JsonObjectReader commentInfo = commentInfos.getObject(idx);
        final TimelineComment comment = new TimelineComment();
        comment.parseData(commentInfo);
        // Comments are appended in array order, unlike CommentList, which prepends them and so
        // reverses them.
        this.commentList.add(comment);
      }
    }
  }

}
