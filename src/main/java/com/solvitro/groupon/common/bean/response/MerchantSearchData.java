/*
 * Parses a "merchants" array into SimpleMerchantData entries, reading from the "data" object when
 * the response has one and from the top level otherwise. Each element goes to the parseData of a
 * new SimpleMerchantData, and the entries are appended in array order.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;

/**
 * 搜索商户列表
 */
public final class MerchantSearchData extends ApiResponse {

    /**
     * 搜索出商户
     *
     * @key merchants
     */
    public ArrayList<SimpleMerchantData> merchants;

    public MerchantSearchData() {
        // Created here so merchants is empty, not null, when the array has no elements.
        merchants = new ArrayList<SimpleMerchantData>();
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        JsonObjectReader readerData = null;
        if (json.has("data")) {
            readerData = json.getObject("data");
        } else {
            readerData = json;
        }

        JsonArrayReader merListJson = readerData.optArray("merchants");

        for (int i = 0; i < merListJson.length(); i++) {
            SimpleMerchantData tempData = new SimpleMerchantData();
            tempData.parseData(merListJson.getObject(i));
            merchants.add(tempData);
        }

    }
}
