/*
 * Reads the userAvatar string and messageCount integer of a timeline reminder response through the
 * ApiResponse getString and getInt helpers.
 */
package com.solvitro.groupon.common.bean.timeline;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

/**
 * 朋友圈中提醒信息
 */
public final class TimelineSummary extends ApiResponse {
  public String userAvatar;
  public int messageCount;

  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    this.userAvatar = getString(reader, "userAvatar");
    this.messageCount = getInt(reader, "messageCount");
  }
}
