/*
 * Reads the "themes" array of the object it is given into ThemeItem entries, one per element, in
 * array order. It does no "data" unwrapping, so the caller must pass the object that directly
 * holds the array.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;

public final class ThemeListData extends ApiResponse {

    /**
     * 主题List
     *
     * @key themes
     */
    public ArrayList<ThemeItem> themes;

    public ThemeListData() {
        themes = new ArrayList<ThemeItem>();
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        JsonArrayReader themesData = json.optArray("themes");

        for (int i = 0; i < themesData.length(); i++) {
            ThemeItem tData = new ThemeItem();
            tData.parseData(themesData.getObject(i));
            themes.add(tData);
        }
    }
}
