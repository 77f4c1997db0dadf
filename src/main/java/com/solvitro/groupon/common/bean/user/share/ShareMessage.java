/*
 * Holds one notice about a shared post: who sent it, the text, its date, an image URL and the
 * shareId it refers to. Each is read as a string through the ApiResponse getString helper.
 */
package com.solvitro.groupon.common.bean.user.share;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

/**
 * 发布动态通知单项元素
 */
public final class ShareMessage extends ApiResponse {
  public String date;
  public String fromUserAvatar;
  public String fromUserId;
  public String fromUserName;
  public String imageUrl;
  public String messageContent;
  public String shareId;

  /**
   * The fields are independent, so the order of the reads does not matter.
   */
  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    this.fromUserId = getString(reader, "fromUserId");
    this.fromUserName = getString(reader, "fromUserName");
    this.fromUserAvatar = getString(reader, "fromUserAvatar");
    this.shareId = getString(reader, "shareId");
    this.messageContent = getString(reader, "messageContent");
    this.date = getString(reader, "date");
    this.imageUrl = getString(reader, "imageUrl");
  }
}
