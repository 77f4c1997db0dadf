/*
 * An ApiResponse whose parseData reads nothing, so any data in the response body is discarded.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class NoOpInformationParser extends ApiResponse {
   @Override
   public final void parseData(JsonObjectReader jsonObjectReader) throws JsonException { }
}
