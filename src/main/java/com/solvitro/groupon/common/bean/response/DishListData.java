/*
 * Turns a response's "dishs" array into a list of FilterItemData, each carrying an id and a name;
 * it reads from the "data" object when one is present and from the top level otherwise.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.bean.common.FilterItemData;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public final class DishListData extends ApiResponse {
    public List<FilterItemData> dishes;

    public DishListData() {
        dishes = new ArrayList<FilterItemData>();
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        JsonObjectReader readerData = null;
        if (json.has("data")) {
            readerData = json.getObject("data");
        } else {
            readerData = json;
        }

        // The key is spelled "dishs" and must match the response exactly.
        JsonArrayReader dishListJson = readerData.optArray("dishs");

        for (int i = 0; i < dishListJson.length(); i++) {
            FilterItemData tempData = new FilterItemData();
            // Each element is fetched twice, once per field; "dishId" goes to id and "dishName"
            // goes to name.
            tempData.id = getString(dishListJson.getObject(i), "dishId");
            tempData.name = getString(dishListJson.getObject(i), "dishName");
            dishes.add(tempData);
        }

    }
}
