/*
 * Turns a notification response into NoticeMessage objects, taking them from either the messages
 * array or the shareMessages array.
 */
package com.solvitro.groupon.common.bean.user.notice;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.io.Serializable;
import java.util.ArrayList;

public final class NoticeMessageList extends ApiResponse implements Serializable {
  public ArrayList<NoticeMessage> messages;

  public NoticeMessageList() {
    super();
    this.messages = new ArrayList<NoticeMessage>();
  }

  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    JsonArrayReader rooms = null;

    if(reader.has("messages")) {
      rooms = reader.getArray("messages");
    }

    // Checked after messages, so when both keys exist shareMessages wins and the messages array is
    // ignored.
    if(reader.has("shareMessages")) {
      rooms = reader.getArray("shareMessages");
    }

    // With neither key present, rooms stays null and messages stays empty.
    if(rooms != null) {
      for (int i = 0; i < rooms.length(); ++i) {
        NoticeMessage item = new NoticeMessage();
        item.parseData(rooms.getObject(i));
        messages.add(item);
      }
    }
  }
}
