/*
 * Converts the shareMessages array of a response into ShareMessage objects, appended in array
 * order to a list created at field initialization.
 */
package com.solvitro.groupon.common.bean.user.share;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.util.ArrayList;

public final class ShareMessageList extends ApiResponse {
  public ArrayList<ShareMessage> shareMessages = new ArrayList<>();

  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    // The response must contain shareMessages: there is no has() check or null guard before
    // rooms.length() is called.
    JsonArrayReader rooms = reader.getArray("shareMessages");
    for (int i = 0; i < rooms.length(); ++i) {
      ShareMessage message = new ShareMessage();
      message.parseData(rooms.getObject(i));
      shareMessages.add(message);
    }
  }
}
