/*
 * Parses a region list response. After unwrapping an optional data object, each element of the
 * regions array becomes a RegionData, which parses its own towns. The result is a two-level tree
 * of regions and towns in server order.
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
 * 区域数据:
 * "success": true,
 * "data": {
 * "regions": [
 * {
 * "region": "区域",
 * "towns": [
 * {
 * "id": "1",
 * "name": "示例商圈"
 * },
 * ]
 * }
 * ]
 * }
 */

public final class RegionListData extends ApiResponse implements Serializable {

    public List<RegionData> regions = new ArrayList<>();

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        if (data.has("data")) {
            data = data.getObject("data");
        }
        JsonArrayReader regions = data.getArray("regions");
        int size = regions.length();
        for (int i = 0; i < size; i++) {
            RegionData itemData = new RegionData();
            // Each element is expected to carry a towns array, since RegionData reads it without a
            // has check.
            itemData.parseData(regions.getObject(i));
            this.regions.add(itemData);
        }
        new StringBuilder("regions:").append(this.regions.toString());
    }

}
