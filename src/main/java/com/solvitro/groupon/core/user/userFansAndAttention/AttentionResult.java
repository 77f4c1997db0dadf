/*
 * Holds the result of a follow-state change: the user id it applied to and the new state code,
 * both read from the response JSON in parseData.
 */
package com.solvitro.groupon.core.user.userFansAndAttention;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

final public class AttentionResult extends ApiResponse{

    public String targetUserId;
    public int type;

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        targetUserId = reader.getString("targetUserId");
        type = reader.getInt("type");
    }
}
