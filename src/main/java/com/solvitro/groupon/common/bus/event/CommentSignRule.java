/*
 * Reads a comment id and its sign-rule text from an API response, first unwrapping a nested "data"
 * object when one is present.
 */
package com.solvitro.groupon.common.bus.event;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class CommentSignRule extends ApiResponse {

    public String commentId;
    public String signRuleText;

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        if (data.has("data")) {
            data = data.getObject("data");
        }

        // Each field is assigned only when its key exists, so an absent key leaves the earlier
        // value in place, which is null on a fresh object.
        if (data.has("commentId")) {
            this.commentId = getString(data, "commentId");
        }
        if (data.has("signRuleText")) {
            this.signRuleText = getString(data, "signRuleText");
        }
    }
}
