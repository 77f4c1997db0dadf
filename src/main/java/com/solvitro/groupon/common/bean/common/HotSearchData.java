/*
 * Collects hot search keywords as plain strings, after unwrapping an optional data object.
 */
package com.solvitro.groupon.common.bean.common;

import java.util.ArrayList;
import java.util.List;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

/**
 * 热门搜索
 */
public final class HotSearchData extends ApiResponse {

    public List<String> hotSearches = new ArrayList<>();

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        if (data.has("data")) {
            data = data.getObject("data");
        }
        // The key is spelled hotSearchs. Each element is read with getString, so the array holds
        // plain strings rather than objects.
        JsonArrayReader regions = data.getArray("hotSearchs");
        for (int i = 0; i < regions.length(); i++) {
            hotSearches.add(regions.getString(i));

        }
    }

}
