/*
 * Reads the "hotSearchs" array of plain strings into a list, keeping array order. When the key is
 * absent the list stays empty rather than null, because the constructor creates it.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;

/**
 * 热词
 */
public final class HotSearchData extends ApiResponse {

    /**
     * 热词List
     *
     * @key hotSearchs
     */
    public ArrayList<String> hotSearchs;

    public HotSearchData() {
        hotSearchs = new ArrayList<String>();
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        if (json.has("hotSearchs")) {
            JsonArrayReader hotSearchsJson = json.getArray("hotSearchs");
            for (int i = 0; i < hotSearchsJson.length(); i++) {
                // Each element is read as a string by index; nothing is trimmed or filtered, so
                // empty or repeated words are kept as they are.
                hotSearchs.add(hotSearchsJson.getString(i));
            }
        }
    }

    @Override
    public final String toString() {
        // Prints the list through ArrayList's own toString, for example hotSearchs=[a, b].
        return "HotSearchData{" +
                "hotSearchs=" + hotSearchs +
                '}';
    }
}
