/*
 * Parses the sort options response into FilterItemData entries, the same id/name shape used by
 * filter categories. It unwraps an optional data object first and keeps the server order of the
 * sorts array.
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
 * 排序数据
 * <p>
 * "success": true,
 * "data": {
 * "sorts": [
 * {
 * "id": "1",
 * "name": "默认排序"
 * },
 * ]
 * }
 * }
 */
public final class SortListData extends ApiResponse implements Serializable {

    public List<FilterItemData> sorts = new ArrayList<>();

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        if (data.has("data")) {
            data = data.getObject("data");
        }
        // sorts is read without a has check, and each element goes through
        // FilterItemData.parseData for its id and name.
        JsonArrayReader sorts = data.getArray("sorts");
        int size = sorts.length();
        for (int i = 0; i < size; i++) {
            FilterItemData itemData = new FilterItemData();
            itemData.parseData(sorts.getObject(i));
            this.sorts.add(itemData);
        }
    }

}
