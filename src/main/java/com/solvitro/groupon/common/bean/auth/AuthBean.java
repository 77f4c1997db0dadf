/*
 * Reads a key and an optional uid from an auth response, accepting the fields either at the top
 * level or nested under a data object.
 */
package com.solvitro.groupon.common.bean.auth;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class AuthBean extends ApiResponse {
  public String key;
  public String uid;

  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    if (reader.has("data")) {
      reader = reader.getObject("data");
    }
    if (reader.has("uid")) {
      this.uid = reader.getString("uid");
    }
    this.key = reader.getString("key");
  }
}
