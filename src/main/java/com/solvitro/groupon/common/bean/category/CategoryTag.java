/*
 * Holds one tag read from a JSON object: parseData copies the "name" and "showName" string values
 * into the two public fields through the inherited getString helper, and they stay null until it
 * runs.
 */
package com.solvitro.groupon.common.bean.category;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

public final class CategoryTag extends ApiResponse {

    /**
     * tag_name
     *
     * @key name
     */
    public String name;

    /**
     * show_name
     *
     * @key showName
     */
    public String showName;

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        name = getString(json, "name");
        showName = getString(json, "showName");
    }
}
