/*
 * Parses a category list plus optional share details from a JSON response. parseData appends one
 * CategoryInfo per element of the "categories" array, in array order, and copies four strings from
 * a nested "shareData" object when that key exists.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.information.ui.CategoryInfo;
import java.util.ArrayList;

public final class CategoryShareData extends ApiResponse {

    public ArrayList<CategoryInfo> categories;
    public String title;
    public String content;
    public String image;
    public String url;
    /**
     * The list is created here so parseData can append to it directly; calling parseData twice on
     * one instance adds the second batch after the first.
     */
    public CategoryShareData() {
        categories = new ArrayList<CategoryInfo>();
    }

    @Override
    public void parseData(JsonObjectReader jsonReader) throws JsonException {
        JsonArrayReader jsonArray = jsonReader.getArray("categories");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                CategoryInfo sc = new CategoryInfo();
                sc.parseData(jsonArray.getObject(i));
                categories.add(sc);
            }
        }
        // Without a "shareData" key, title, content, image and url keep their earlier values,
        // which are null on a fresh instance.
        if(jsonReader.has("shareData")){
            JsonObjectReader locJson = jsonReader.getObject("shareData");
            title = locJson.getString("title");
            content = locJson.getString("content");
            image =  locJson.getString("image");
            url =  locJson.getString("url");
        }
    }
}
