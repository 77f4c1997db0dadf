/*
 * Holds one category group read from a JSON object: parseData fills groupName from the key "name",
 * not "groupName", and fills groupId as an int through the inherited getInt helper.
 */
package com.solvitro.groupon.common.bean.category;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

public final class CategoryGroup extends ApiResponse {

    /**
     * groupId
     *
     * @key groupId
     */
    public int groupId;

    /**
     * groupName
     *
     * @key name
     */
    public String groupName;

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        groupName = getString(json, "name");
        groupId = getInt(json, "groupId");
    }
}
