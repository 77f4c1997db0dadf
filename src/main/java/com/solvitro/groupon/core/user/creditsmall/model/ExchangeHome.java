/*
 * Parsed home screen of the credits mall: the point balance plus lists of goods, slides and
 * activities. Each list starts empty and is filled only when its key is present. Goods and
 * activities are read field by field here, while slides delegate to SlideItem.parseData. Lists
 * keep the array order and grow across repeated parses of one instance.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

import java.util.ArrayList;
import java.util.List;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class ExchangeHome extends ApiResponse {
    public List<ExchangeGoods> goods;
    public List<SlideItem> slides;
    public List<ActivityItem> activities;
    public String point;

    public ExchangeHome() {
        goods = new ArrayList<>();
        slides = new ArrayList<>();
        activities = new ArrayList<>();
    }

    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {
        if (reader.has("data")) {
            reader = reader.getObject("data");
        }
        // Point is kept as a string, not converted.
        point = getString(reader, "point");
        if (reader.has("goods")) {
            // Each element becomes one ExchangeGoods, so an empty array leaves goods empty.
            JsonArrayReader arrayReader = reader.getArray("goods");
            int count = arrayReader.length();
            for (int i = 0; i < count; i++) {
                ExchangeGoods item = new ExchangeGoods();
                JsonObjectReader objectReader = arrayReader.getObject(i);
                item.goodsId = getString(objectReader, "goodsId");
                item.point = getString(objectReader, "point");
                item.left = getString(objectReader, "left");
                item.title = getString(objectReader, "title");
                item.smallImage = getString(objectReader, "smallImage");
                goods.add(item);
            }
        }

        if (reader.has("slides")) {
            JsonArrayReader arrayReader = reader.getArray("slides");
            int count = arrayReader.length();
            for (int i = 0; i < count; i++) {
                JsonObjectReader objectReader = arrayReader.getObject(i);
                SlideItem item = new SlideItem();
                // SlideItem.parseData reads fields straight from the element, with no "data"
                // unwrapping.
                item.parseData(objectReader);
                slides.add(item);
            }
        }
        if (reader.has("activities")) {
            JsonArrayReader arrayReader = reader.getArray("activities");
            int count = arrayReader.length();
            for (int i = 0; i < count; i++) {
                JsonObjectReader objectReader = arrayReader.getObject(i);
                ActivityItem item = new ActivityItem();
                item.title = getString(objectReader, "title");
                item.icon = getString(objectReader, "icon");
                // Status is the only numeric field here; title and icon stay strings.
                item.status = getInt(objectReader, "status");
                activities.add(item);
            }
        }
    }
}
