/*
 * Parsed detail of one goods item, read from a nested "goods" object after an optional "data"
 * unwrap. All scalar fields stay strings except status, and process and notice collect their
 * string arrays in order. If "goods" is missing nothing is set, leaving the strings null, status 0
 * and both lists empty.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

import java.util.ArrayList;
import java.util.List;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class GoodsDetail extends ApiResponse {
    public String goodsId;
    public String title;
    public String point;
    public String price;
    public String desc;
    public String scope;
    public String left;
    public String coverImage;
    public int status;
    public String hint;
    public List<String> process;
    public List<String> notice;

    public GoodsDetail() {
        process = new ArrayList<>();
        notice = new ArrayList<>();
    }

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        if (reader.has("data")) {
            reader = reader.getObject("data");
        }
        if (reader.has("goods")) {
            JsonObjectReader goodsReader = reader.getObject("goods");
            goodsId = getString(goodsReader, "goodsId");
            title = getString(goodsReader, "title");
            point = getString(goodsReader, "point");
            price = getString(goodsReader, "price");
            desc = getString(goodsReader, "desc");
            scope = getString(goodsReader, "scope");
            left = getString(goodsReader, "left");
            coverImage = getString(goodsReader, "coverImage");
            status = getInt(goodsReader, "status");
            hint = getString(goodsReader, "hint");
            // Both arrays are optional; each string is appended, so repeated parses on one
            // instance add duplicates.
            if (goodsReader.has("process")) {
                JsonArrayReader processReader = goodsReader.getArray("process");
                for (int i = 0; i < processReader.length(); i++) {
                    process.add(processReader.getString(i));
                }
            }
            if (goodsReader.has("notice")) {
                JsonArrayReader noticeReader = goodsReader.getArray("notice");
                for (int i = 0; i < noticeReader.length(); i++) {
                    notice.add(noticeReader.getString(i));
                }
            }
        }
    }
}
