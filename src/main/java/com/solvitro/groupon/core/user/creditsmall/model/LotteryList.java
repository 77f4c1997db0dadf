/*
 * Parsed lottery history: each element of the "lotteries" array becomes a LotteryItem with title,
 * dateTime, lotteryCode and status, in array order. The array is fetched without a has() check;
 * when getArray yields null, items stays empty.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

import java.util.ArrayList;
import java.util.List;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class LotteryList extends ApiResponse {
    public List<LotteryItem> items;

    public LotteryList() {
        items = new ArrayList<>();
    }

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        if (reader.has("data")) {
            reader = reader.getObject("data");
        }
        JsonArrayReader arrayReader = reader.getArray("lotteries");
        if (arrayReader != null) {
            for (int i = 0; i < arrayReader.length(); i++) {
                JsonObjectReader objectReader = arrayReader.getObject(i);
                LotteryItem item = new LotteryItem();
                item.title = getString(objectReader, "title");
                item.dateTime = getString(objectReader, "dateTime");
                item.lotteryCode = getString(objectReader, "lotteryCode");
                // Status is read as an int; the other three fields remain strings.
                item.status = getInt(objectReader, "status");
                items.add(item);
            }
        }
    }
}
