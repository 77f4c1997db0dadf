/*
 * Parses a praise list response into PraiseItem objects, one per element of the praises array,
 * each copying five string fields from its JSON object.
 */
package com.solvitro.groupon.core.discover;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.util.ArrayList;

public final class PraiseListParser extends ApiResponse {

  /**
   * Starts empty and is only appended to, so parsing twice into one instance would repeat entries.
   */
  public ArrayList<PraiseItem> praises = new ArrayList<>();

  @Override public final void parseData(JsonObjectReader jsonObjectReader)
      throws JsonException {
    // A missing praises key leaves the list empty rather than failing.
    if (jsonObjectReader.has("praises")) {
      JsonArrayReader jsonArrayReader = jsonObjectReader.getArray("praises");
      for (int i = 0; i < jsonArrayReader.length(); i++) {
        PraiseItem temp = new PraiseItem(jsonArrayReader.getObject(i));
        praises.add(temp);
      }
    }
  }

  public static final class PraiseItem {
    public String avatarUrl;
    public String userId;
    public String nickName;
    public String addTimeStr;
    public String userLevel;

    public PraiseItem(JsonObjectReader jsonObjectReader) {
      // JSON key userAvatar maps to avatarUrl and userNick to nickName; the other keys match their
      // field names.
      avatarUrl = jsonObjectReader.getString("userAvatar");
      userId = jsonObjectReader.getString("userId");
      nickName = jsonObjectReader.getString("userNick");
      addTimeStr = jsonObjectReader.getString("addTimeStr");
      userLevel = jsonObjectReader.getString("userLevel");
    }
  }
}
