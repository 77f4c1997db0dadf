/*
 * Holds one tip: a title from "title" and a list of strings from the "content" array, appended in
 * array order.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public final class OtherTip extends ApiResponse {
    public String title;
    public List<String> content;

    public OtherTip() {
        this.content = new ArrayList<>();
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        title = getString(json, "title");

        JsonArrayReader contentJson = json.optArray("content");
        for (int j = 0; j < contentJson.length(); j++) {
            // Elements are plain strings; a second parseData call on the same object appends after
            // the first results.
            content.add(contentJson.getString(j));
        }
    }
}
