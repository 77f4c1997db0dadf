/*
 * Parses the filter categories response into FilterItemData entries in array order, after
 * unwrapping an optional data object. The categories key is read without a has check.
 */
package com.solvitro.groupon.common.bean.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

/**
 * 筛选数据
 * "success": true,
 * "data": {
 * "categories": [
 * {
 * "id": "1",
 * "name": "餐饮美食"
 * },
 * ]
 * }
 * }
 */
public final class FilterListData extends ApiResponse implements Serializable {

    public List<FilterItemData> items = new ArrayList<>();

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        if (data.has("data")) {
            data = data.getObject("data");
        }
        JsonArrayReader categories = data.getArray("categories");
        int size = categories.length();
        for (int i = 0; i < size; i++) {
            FilterItemData itemData = new FilterItemData();
            // Each element is read by FilterItemData.parseData, which takes id and name with
            // getString.
            itemData.parseData(categories.getObject(i));
            items.add(itemData);
        }
        new StringBuilder("dishes:").append(this.items.toString());
    }

    /**
     * Returns one name per item in the same order as items, duplicates included.
     */
    private List<String> getNames() {
        List<String> names = new ArrayList<>();
        for (FilterItemData data : this.items) {
            names.add(data.name);
        }
        return names;
    }

}
