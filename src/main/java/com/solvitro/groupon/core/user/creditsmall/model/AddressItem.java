/*
 * One receiver address filled from JSON. It is Serializable so it can be passed in a Bundle to the
 * address editor.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

import java.io.Serializable;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class AddressItem extends ApiResponse implements Serializable {
    public String index;
    public String name;
    public String address;
    public String call;

    public AddressItem() {
    }

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        // Unwraps a "data" envelope when present, so the same parser reads both a full response
        // and a bare receivers element from ExchangeOrder.
        if (reader.has("data")) {
            reader = reader.getObject("data");
        }
        index = getString(reader, "index");
        name = getString(reader, "name");
        address = getString(reader, "address");
        call = getString(reader, "call");
    }
}
