/*
 * Extracts a single token string from an API response, unwrapping a nested "data" object first
 * when there is one.
 */
package com.solvitro.groupon.common.bus.event;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.io.Serializable;

public final class TokenInfo extends ApiResponse implements Serializable {

    private static final long SERIAL_VERSION = 1L;

    public String token;

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        if (data.has("data")) {
            data = data.getObject("data");
        }

        // Unlike the optional keys in CommentSignRule, token is read with no presence check, so a
        // missing key gets whatever the inherited getString yields for it.
        this.token = getString(data, "token");
    }
}
