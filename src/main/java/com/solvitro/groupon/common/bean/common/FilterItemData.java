/*
 * One selectable id/name pair, shared by the filter, region and sort lists. Both strings start
 * empty and are replaced by the id and name keys. selected is never set by parseData and travels
 * with Java serialization.
 */
package com.solvitro.groupon.common.bean.common;

import java.io.Serializable;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

/**
 * 筛选数据
 */
public final class FilterItemData extends ApiResponse implements Serializable {

    public String id = "";
    public String name = "";

    public boolean selected = false;

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        id = data.getString("id");
        name = data.getString("name");
    }

    @Override
    public final String toString() {
        return "BaseFilterItemData{"
                + "id='" + id + '\''
                + ", name='" + name + '\''
                + '}';
    }

}
