/*
 * Parses a topic list response. When the topics key is present, each array element becomes a
 * TopicItem, which parses its own four string fields and is appended to items in response order.
 * items starts empty, so an absent key yields an empty list rather than null.
 */
package com.solvitro.groupon.core.discover.share;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.util.ArrayList;

public final class TopicFeed extends ApiResponse {
    public ArrayList<TopicItem> items;

    public TopicFeed() {
        this.items = new ArrayList();
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        if (json.has("topics")) {
            JsonArrayReader array = json.getArray("topics");

            for (int index = 0; index < array.length(); ++index) {
                TopicItem topicItem = new TopicItem();
                JsonObjectReader item = array.getObject(index);
                topicItem.parseData(item);
                this.items.add(topicItem);
            }
        }

    }

    /**
     * Non-static inner class, so each item is tied to its TopicFeed. It is created inside
     * parseData, where that instance is available.
     */
    public final class TopicItem extends ApiResponse {
        public String topicId;
        public String title;
        public String smallImage;
        public String shareCount;

        public TopicItem() {
        }

        @Override
        public final void parseData(JsonObjectReader json) throws JsonException {
            this.topicId = json.getString("topicId");
            this.title = json.getString("title");
            this.smallImage = json.getString("smallImage");
            this.shareCount = json.getString("shareCount");
        }
    }
}
