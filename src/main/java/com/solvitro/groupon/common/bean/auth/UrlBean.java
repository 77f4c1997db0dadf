/*
 * Holds the url field of a response, read from a nested data object when one is present and
 * otherwise from the top-level object.
 */
package com.solvitro.groupon.common.bean.auth;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class UrlBean extends ApiResponse {
  public String url;
  
  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    final JsonObjectReader data = reader.has("data") ? reader.getObject("data") : reader;
    this.url = data.getString("url");
  }
}
