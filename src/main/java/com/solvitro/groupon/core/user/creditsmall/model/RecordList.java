/*
 * Parsed exchange records: after an optional "data" unwrap, the "goods" array is turned into
 * RecordItem rows with title, time and goodsId, in array order.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

import java.util.ArrayList;
import java.util.List;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class RecordList extends ApiResponse {
    public List<RecordItem> items;

    public RecordList() {
        items = new ArrayList<>();
    }

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        if (reader.has("data")) {
            reader = reader.getObject("data");
        }
        JsonArrayReader arrayReader = reader.getArray("goods");
        // A null array leaves items empty rather than failing.
        if (arrayReader != null) {
            for (int i = 0; i < arrayReader.length(); i++) {
                JsonObjectReader objectReader = arrayReader.getObject(i);
                RecordItem item = new RecordItem();
                item.title = getString(objectReader, "title");
                item.time = getString(objectReader, "time");
                item.goodsId = getString(objectReader, "goodsId");
                items.add(item);
            }
        }
    }
}
