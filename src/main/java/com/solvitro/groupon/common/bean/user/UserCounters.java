/*
 * Collects a user's summary counters from one JSON object. Twelve string fields go through the
 * ApiResponse getString helper and three go through the reader's opt accessors. The counts are
 * kept as strings, and only isSign is an int.
 */
package com.solvitro.groupon.common.bean.user;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

/**
 * 用户信息统计
 */
public final class UserCounters extends ApiResponse {
  /**
   * The counts are String rather than int, so callers must parse them before doing arithmetic.
   */
  public String shareCount;
  public String myLeftPoint;
  public String collectionCount;
  public String messages;
  /**
   * Level and points are strings as well, read by the same helper as the counters.
   */
  public String myLevel;
  public String merchantLoveCount;
  public String articleLoveCount;
  public String themeLoveCount;
  public String articleCount;
  public String chatCount;
  public String attentionCount;
  public String fansCount;
  /**
   * The only numeric field; it is read with optInt rather than with the getString helper.
   */
  public int    isSign;
  public String diaryLoveCount;
  /** Picture behind the user's header; optional. */
  public String backgroundUrl;

  /**
   * All fields except the last three use the ApiResponse helper.
   */
  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    this.messages = getString(reader, "messages");
    this.myLeftPoint = getString(reader, "myLeftPoint");
    this.myLevel = getString(reader, "myLevel");
    this.collectionCount = getString(reader, "collectionCount");
    this.shareCount = getString(reader, "shareCount");
    this.articleLoveCount = getString(reader, "articleLoveCount");
    this.merchantLoveCount = getString(reader, "merchantLoveCount");
    this.themeLoveCount = getString(reader, "themeLoveCount");
    this.articleCount = getString(reader, "articleCount");
    this.chatCount = getString(reader, "chatCount");
    this.attentionCount = getString(reader, "attentionCount");
    this.fansCount = getString(reader, "fansCount");
    // isSign, diaryLoveCount and backgroundUrl use the opt accessors, so these keys are optional.
    this.isSign = reader.optInt("isSign");
    this.diaryLoveCount = reader.optString("diaryLoveCount");
    this.backgroundUrl = reader.optString("backgroundUrl");
  }
}
