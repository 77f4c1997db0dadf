/*
 * Reads the "otherTip" array of the given object into OtherTip items, each filling its own title
 * and content. MerchantDetail calls it with the unwrapped response.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public final class OtherTipList extends ApiResponse {
    public List<OtherTip> otherTips;

    public OtherTipList() {
        this.otherTips = new ArrayList<>();
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        // The local variable is named tagsJson, but the array read is "otherTip".
        JsonArrayReader tagsJson = json.optArray("otherTip");

        for (int i = 0; i < tagsJson.length(); i++) {
            OtherTip otherTip = new OtherTip();
            otherTip.parseData(tagsJson.getObject(i));
            otherTips.add(otherTip);
        }
    }
}
