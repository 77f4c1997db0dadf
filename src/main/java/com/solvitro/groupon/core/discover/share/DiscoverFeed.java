/*
 * Parses the discover feed response into three lists: video shares, topics and share groups.
 * parseData reads each array only when its key is present. For each element it builds one nested
 * object, lets that object parse its own fields, and appends it to the matching list. The lists
 * are created empty in the constructor, so a missing key leaves its list empty rather than null. A
 * second call to parseData appends again without clearing.
 */
package com.solvitro.groupon.core.discover.share;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

import java.util.ArrayList;

public final class DiscoverFeed extends ApiResponse {
    public ArrayList<VideoShare> videoShares;
    public ArrayList<ShareTopic> topics;
    public ArrayList<ShareGroup> shareGroups;

    public DiscoverFeed() {
        super();
        this.videoShares = new ArrayList();
        this.topics = new ArrayList();
        this.shareGroups = new ArrayList();
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        int index;
        JsonArrayReader array;
        JsonObjectReader item;
        if (json.has("videoShares")) {
            array = json.getArray("videoShares");

            // Elements are kept in response order. If an element fails to parse, the JsonException
            // leaves parseData and the lists keep the elements added up to that point.
            for (index = 0; index < array.length(); ++index) {
                VideoShare videoShare = new VideoShare();
                item = array.getObject(index);
                videoShare.parseData(item);
                this.videoShares.add(videoShare);
            }
        }

        if (json.has("topics")) {
            array = json.getArray("topics");

            for (index = 0; index < array.length(); ++index) {
                ShareTopic topic = new ShareTopic();
                item = array.getObject(index);
                topic.parseData(item);
                this.topics.add(topic);
            }
        }

        if (json.has("shareGroups")) {
            JsonArrayReader groupArray = json.optArray("shareGroups");

            for (index = 0; index < groupArray.length(); ++index) {
                ShareGroup group = new ShareGroup();
                JsonObjectReader groupItem = groupArray.getObject(index);
                group.parseData(groupItem);
                this.shareGroups.add(group);
            }
        }

    }

    /**
     * Non-static inner class, so each instance is tied to its DiscoverFeed. It is created inside
     * parseData, where that instance is available. Only the userAvatar key is read, into
     * avatarUrl.
     */
    public final class VideoShare extends ApiResponse {
        public String avatarUrl;

        public VideoShare() {
        }

        @Override
        public final void parseData(JsonObjectReader json) throws JsonException {
            this.avatarUrl = json.getString("userAvatar");
        }
    }

    /**
     * Reads the id, title and smallImage keys of one topic element into fields with the same
     * names.
     */
    public final class ShareTopic extends ApiResponse {
        public String id;
        public String title;
        public String smallImage;

        public ShareTopic() {
        }

        @Override
        public final void parseData(JsonObjectReader json) throws JsonException {
            this.id = json.getString("id");
            this.title = json.getString("title");
            this.smallImage = json.getString("smallImage");
        }
    }

    /**
     * Reads groupId, groupName and image from one element of the shareGroups array.
     */
    public final class ShareGroup extends ApiResponse {
        public String groupId;
        public String groupName;
        public String image;

        public ShareGroup() {
        }

        @Override
        public final void parseData(JsonObjectReader json) throws JsonException {
            this.groupId = json.getString("groupId");
            this.groupName = json.getString("groupName");
            this.image = json.getString("image");
        }
    }
}
