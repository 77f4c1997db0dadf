/*
 * Copies the categoryId and categoryName strings out of the data object given to parseData into
 * the two public fields; any JsonException from the reader propagates to the caller.
 */
package com.solvitro.groupon.core.information.ui;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

public final class CategoryInfo extends ApiResponse {
// 类目ID
	public String categoryId;
// 类目名称
	public String categoryName;

	@Override
	public void parseData(JsonObjectReader dataJ) throws JsonException {
		categoryId = dataJ.getString("categoryId");
		categoryName = dataJ.getString("categoryName");
	}

}
