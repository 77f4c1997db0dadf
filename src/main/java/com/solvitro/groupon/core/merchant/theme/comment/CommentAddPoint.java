/*
 * Parses the reply to posting a comment, reading the addPoint and commentId strings in the
 * parseData hook that ApiResponse calls.
 */
package com.solvitro.groupon.core.merchant.theme.comment;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

/**
 * 新增评价
 */
public final class CommentAddPoint extends ApiResponse {

    public String addPoint;
    public String commentId;

    public CommentAddPoint() {
        super();
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        this.addPoint = json.getString("addPoint");
        this.commentId = json.getString("commentId");
    }

}
