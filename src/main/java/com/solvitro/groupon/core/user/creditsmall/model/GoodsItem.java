/*
 * One award entry with id, title, small image and notice, parsed from JSON after an optional
 * "data" unwrap.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class GoodsItem extends ApiResponse {
    public String goodsId;
    public String title;
    public String smallImage;
    public String notice;

    public GoodsItem() {
    }

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        if (reader.has("data")) {
            reader = reader.getObject("data");
        }
        goodsId = getString(reader, "goodsId");
        title = getString(reader, "title");
        smallImage = getString(reader, "smallImage");
        // AwardInfo builds its GoodsItem entries directly and never sets this field.
        notice = getString(reader, "notice");
    }
}
