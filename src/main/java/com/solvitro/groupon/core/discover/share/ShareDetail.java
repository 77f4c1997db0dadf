/*
 * Holds one share's detail as strings. parseData copies eleven keys from the response object into
 * fields with the same names, without conversion, so counts and times stay as text.
 */
package com.solvitro.groupon.core.discover.share;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class ShareDetail extends ApiResponse {
    public String topicId;
    public String title;
    public String bigImage;
    public String smallImage;
    public String topicUrl;
    public String content;
    public String shareCount;
    public String userId;
    public String userAvatar;
    public String addTimeStr;
    public String userNick;

    public ShareDetail() {
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        this.topicId = json.getString("topicId");
        this.title = json.getString("title");
        this.bigImage = json.getString("bigImage");
        this.smallImage = json.getString("smallImage");
        this.topicUrl = json.getString("topicUrl");
        this.content = json.getString("content");
        // shareCount is kept as text; a caller that needs a number must parse it.
        this.shareCount = json.getString("shareCount");
        this.userId = json.getString("userId");
        this.userAvatar = json.getString("userAvatar");
        // addTimeStr is stored exactly as the server formats it; nothing here parses it into a
        // time.
        this.addTimeStr = json.getString("addTimeStr");
        this.userNick = json.getString("userNick");
    }
}
