/*
 * Models one comment under a timeline post. parseData fills the text fields from a JSON object
 * through the ApiResponse getString helper, copyOf builds a field-by-field duplicate, and toString
 * prints a debug view. CommentList and TimelineItem create one instance per array element and call
 * parseData on it.
 */
package com.solvitro.groupon.common.bean.timeline;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.io.Serializable;

/**
 * 朋友圈评论实体
 */
public final class TimelineComment extends ApiResponse implements Serializable {

  /**
   * 评论ID
   */
  public String commentId;

  /**
   * 评论内容
   */
  public String content;

  /**
   * 评论发布人ID
   */
  public String userId;
  /**
   * 评论发布人名
   */
  public String userName;

  /**
   * 回复评论人名
   */
  public String toUserName;

  /**
   * 评论人用户头像URL
   */
  public String userAvatar;

  /**
   * 评论的发布时间
   */
  public String addTime;

  /**
   * 评论类型
   */
  public int type;

  /**
   * Not read by parseData; only copyOf carries it across from another instance.
   */
  public String extra;

  /**
   * commentId starts as the string "0" and type as 0. parseData replaces commentId but never sets
   * type, so a parsed comment keeps type 0 unless a caller assigns it.
   */
  public TimelineComment() {
    super();
    this.commentId = "0";
    this.type = 0;
  }

  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    this.commentId = getString(reader, "commentId");
    this.content = getString(reader, "content");
    this.userName = getString(reader, "userName");
    this.toUserName = getString(reader, "toUserName");
    this.userAvatar = getString(reader, "userAvatar");
    this.addTime = getString(reader, "addTime");
    this.userId = getString(reader, "userId");
  }

  @Override public final String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("TimelineCommentItemData{");
    sb.append("mCommentId='").append(this.commentId).append('\'');
    sb.append(", mCommentContent='").append(this.content).append('\'');
    sb.append(", mType=").append(this.type);
    sb.append(", mFromUserName='").append(this.userName).append('\'');
    sb.append(", mToUserName='").append(this.toUserName).append('\'');
    sb.append(", userAvatar='").append(this.userAvatar).append('\'');
    sb.append('}');
    return sb.toString();
  }

  /**
   * Returns a new instance with each of the nine fields this class declares assigned from src; the
   * strings are shared references, which is harmless because String is immutable.
   */
  public static TimelineComment copyOf(TimelineComment src) {
    final TimelineComment ret = new TimelineComment();
    ret.content = src.content;
    ret.commentId = src.commentId;
    ret.type = src.type;
    ret.userName = src.userName;
    ret.toUserName = src.toUserName;
    ret.userAvatar = src.userAvatar;
    ret.addTime = src.addTime;
    ret.extra = src.extra;
    ret.userId = src.userId;
    return ret;
  }

  private void reset() {
    this.content = "";
    this.type = 0;
    this.toUserName = "";
    this.addTime = "";
    this.extra = "";
    this.userId = "";
  }
}
