/*
 * One carousel slide with cover image, url, title and numeric type, parsed by ExchangeHome for
 * each "slides" element.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class SlideItem extends ApiResponse {
    public String coverImage;
    public String url;
    public String title;
    public int type;

    public SlideItem() {
    }

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        // Fields are read directly from the element; there is no "data" unwrap here.
        title = getString(reader, "title");
        coverImage = getString(reader, "coverImage");
        url = getString(reader, "url");
        type = getInt(reader, "type");
    }
}
