/*
 * Parsed lottery prize info: point totals, the awards as GoodsItem entries, and a rule title with
 * its notice lines joined into one string. Awards and notice are appended to what the object
 * already holds, so parsing twice on one instance would duplicate them.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

import java.util.ArrayList;
import java.util.List;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class AwardInfo extends ApiResponse {
    public int point;
    public int pointOnce;
    public List<GoodsItem> awards;
    public String notice;
    public String title;

    public AwardInfo() {
        awards = new ArrayList<>();
        notice = "";
        title = "";
    }

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        if (reader.has("data")) {
            reader = reader.getObject("data");
        }
        point = getInt(reader, "point");
        pointOnce = getInt(reader, "pointOnce");
        if (reader.has("award")) {
            JsonArrayReader arrayReader = reader.getArray("award");
            // Award entries are built by hand and read only goodsId, title and smallImage, so
            // their notice field stays null.
            if (arrayReader != null) {
                for (int i = 0; i < arrayReader.length(); i++) {
                    JsonObjectReader objectReader = arrayReader.getObject(i);
                    GoodsItem item = new GoodsItem();
                    item.goodsId = getString(objectReader, "goodsId");
                    item.title = getString(objectReader, "title");
                    item.smallImage = getString(objectReader, "smallImage");
                    awards.add(item);
                }
            }
        }
        if (reader.has("rule")) {
            JsonObjectReader ruleReader = reader.getObject("rule");
            JsonArrayReader noticeReaderArray = ruleReader.getArray("notice");
            title = getString(ruleReader, "title");
            if (noticeReaderArray != null) {
                for (int i = 0; i < noticeReaderArray.length(); i++) {
                    // Each line is prefixed with a newline, so lines "a" and "b" give "\na\nb",
                    // with a leading break.
                    notice = notice + "\n" + noticeReaderArray.getString(i);
                }
            }
        }
    }
}
