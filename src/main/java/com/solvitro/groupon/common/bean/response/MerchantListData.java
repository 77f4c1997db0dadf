/*
 * Parses a "merchants" array into MerchantItemData entries, looking inside "data" when it is
 * present and at the top level otherwise.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public final class MerchantListData extends ApiResponse implements Serializable {
    public ArrayList<MerchantItemData> merchants;

    public MerchantListData() {
        merchants = new ArrayList<MerchantItemData>();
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

        // The length is read once before the loop, since the array reader is not changed inside
        // it.
        int size = merListJson.length();

        for (int i = 0; i < size; i++) {
            // Every entry is built with type 1, so only the merchant branch of
            // MerchantItemData.parseData runs and the article fields stay null.
            MerchantItemData merData = new MerchantItemData(1);
            merData.parseData(merListJson.getObject(i));
            merchants.add(merData);
        }
    }

    @Override
    public final String toString() {
        return "MerListData{" +
                "mMerListData=" + merchants +
                '}';
    }
}
