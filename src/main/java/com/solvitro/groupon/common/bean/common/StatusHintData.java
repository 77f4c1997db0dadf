/*
 * Reads url, status and hint from a response, looking inside data when present. status goes
 * through ApiResponse's getInt helper, so its value depends on how that helper converts the field.
 */
package com.solvitro.groupon.common.bean.common;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class StatusHintData extends ApiResponse {
    public String url;
    public int status;
    public String hint;

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        if (data.has("data")) {
            data = data.getObject("data");
        }
        this.url = this.getString(data, "url");
        this.status = this.getInt(data, "status");
        this.hint = this.getString(data, "hint");
    }
}
