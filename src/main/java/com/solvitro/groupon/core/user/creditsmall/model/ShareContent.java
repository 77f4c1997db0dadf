/*
 * Share payload with url, title, content and first image, read straight from the given reader.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class ShareContent extends ApiResponse {
    public String url;
    public String title;
    public String content;
    public String firstImg;

    public ShareContent() {
    }

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        // Unlike the other models, there is no "data" unwrapping here, and values come from
        // reader.getString rather than the inherited getString helper.
        url = reader.getString("url");
        title = reader.getString("title");
        content = reader.getString("content");
        firstImg = reader.getString("firstImg");
    }
}
