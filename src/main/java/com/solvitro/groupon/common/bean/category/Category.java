/*
 * Holds one category read from a JSON object: parseData copies the "categoryId" and "categoryName"
 * string values into the two public fields through the inherited getString helper, and they stay
 * null until it runs.
 */
package com.solvitro.groupon.common.bean.category;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

public final class Category extends ApiResponse {

    /**
     * Id
     *
     * @key categoryId
     */
    public String categoryId;

    /**
     * name
     *
     * @key categoryName
     */
    public String categoryName;

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        categoryId = getString(json, "categoryId");
        categoryName = getString(json, "categoryName");
    }
}
