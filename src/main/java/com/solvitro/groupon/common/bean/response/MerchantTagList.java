/*
 * Reads the "tags" array of the given object into MerchantTag items in array order, without
 * looking for a "data" wrapper. MerchantDetail calls it with the already unwrapped response.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商户标签类
 */
public final class MerchantTagList extends ApiResponse {
    public List<MerchantTag> tags;

    public MerchantTagList() {
        // Created here so tags is empty rather than null when no tags are parsed.
        tags = new ArrayList<MerchantTag>();
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        JsonArrayReader tagsJson = json.optArray("tags");

        for (int i = 0; i < tagsJson.length(); i++) {
            MerchantTag tData = new MerchantTag();
            tData.parseData(tagsJson.getObject(i));
            tags.add(tData);
        }
    }
}
