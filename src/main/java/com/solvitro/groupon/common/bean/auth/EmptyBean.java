/*
 * Response type for calls whose payload carries nothing to keep; parseData reads no fields from
 * the reader.
 */
package com.solvitro.groupon.common.bean.auth;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class EmptyBean extends ApiResponse {
  @Override public final void parseData(JsonObjectReader reader) throws JsonException {
    return;
  }
}
