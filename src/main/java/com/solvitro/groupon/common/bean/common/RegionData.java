/*
 * Parses one region: its name comes from the region key and each entry of the towns array becomes
 * a FilterItemData. selected marks the region itself and is not set by parseData. toString prints
 * the towns through FilterItemData's own toString.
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
 * 商圈/区域数据:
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
 */

public final class RegionData extends ApiResponse implements Serializable {

    public boolean selected = false;
    /**
     * 区域名称
     */
    public String regionName;

    public List<FilterItemData> towns = new ArrayList<>();

    /**
     * Returns town names in the order the towns were parsed.
     */
    private List<String> getTownNames() {
        List<String> list = new ArrayList<>();
        for (FilterItemData data : this.towns) {
            list.add(data.name);
        }
        return list;
    }

    @Override
    public final String toString() {
        return "RegionData{"
                + "regionName='" + this.regionName + '\''
                + ", regionTowns=" + this.towns
                + '}';
    }

    @Override
    public final void parseData(JsonObjectReader obj) throws JsonException {
        // region goes through ApiResponse's getString helper, while towns and their fields are
        // read from the reader directly.
        this.regionName = this.getString(obj, "region");
        JsonArrayReader towns = obj.getArray("towns");
        // towns is appended to and never cleared, so parsing the same instance again adds towns
        // after the existing ones.
        for (int i = 0; i < towns.length(); i++) {
            JsonObjectReader townObj = towns.getObject(i);
            FilterItemData town = new FilterItemData();
            town.parseData(townObj);
            this.towns.add(town);
        }
    }
}
