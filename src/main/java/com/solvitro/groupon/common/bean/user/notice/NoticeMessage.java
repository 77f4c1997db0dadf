/*
 * Models one notification. parseData fills the common fields through the ApiResponse helpers and,
 * only when a typeData object is present, also reads shareId and msgImage from it.
 * NoticeMessageList creates one instance per array element.
 */
package com.solvitro.groupon.common.bean.user.notice;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.io.Serializable;

/**
 * 用户消息通知单项
 */
public final class NoticeMessage extends ApiResponse implements Serializable {
  public int status;
  public String msgId;
  public String from;
  public String content;
  public String timeStr;
  /**
   * type and status are read through the getInt helper; this class does not interpret their
   * values.
   */
  public int type;

  public String fromUserName;
  public String fromUserAvatar;
  public String shareId;
  public String msgImage;
  public String title;

  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    this.msgId = getString(reader, "msgId");
    this.from = getString(reader, "from");
    this.fromUserName = getString(reader, "fromUserName");
    this.fromUserAvatar = getString(reader, "fromUserAvatar");
    this.title = getString(reader, "title");
    this.content = getString(reader, "content");
    this.timeStr = getString(reader, "timeStr");
    this.status = getInt(reader, "status");
    this.type = getInt(reader, "type");

    // Without typeData, shareId and msgImage keep their previous values, which are null on a new
    // instance.
    if (reader.has("typeData")) {
      final JsonObjectReader typeDataReader = reader.getObject("typeData");
      this.shareId = getString(typeDataReader, "shareId");
      this.msgImage = getString(typeDataReader, "msgImage");
    }

  }
}
