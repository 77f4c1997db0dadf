/*
 * Parsed exchange order. It holds the title, the notice and a numeric type that
 * ExchangeConfirmListener uses to pick the address or phone step. It also holds the order code as
 * code2 and the receivers list the address picker shows. Each receiver goes through
 * AddressItem.parseData.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

import java.util.ArrayList;
import java.util.List;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class ExchangeOrder extends ApiResponse {
    public String title;
    public String notice;
    public int type;
    public String code2;
    public List<AddressItem> receivers;

    public ExchangeOrder() {
        receivers = new ArrayList<>();
    }

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        if (reader.has("data")) {
            reader = reader.getObject("data");
        }
        title = getString(reader, "title");
        notice = getString(reader, "notice");
        type = getInt(reader, "type");
        // The JSON key is "code"; ExchangeSubmitListener sends this value back when finishing the
        // exchange.
        code2 = getString(reader, "code");
        // Without the key, receivers stays empty, and the submit handler then shows its toast
        // instead of sending.
        if (reader.has("receivers")) {
            JsonArrayReader arrayReader = reader.getArray("receivers");
            for (int i = 0; i < arrayReader.length(); i++) {
                JsonObjectReader objectReader = arrayReader.getObject(i);
                AddressItem addressItem = new AddressItem();
                addressItem.parseData(objectReader);
                receivers.add(addressItem);
            }
        }
    }
}
