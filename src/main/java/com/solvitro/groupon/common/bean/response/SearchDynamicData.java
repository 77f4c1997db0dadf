/*
 * Holds one shared post from a search result, with its author details, text, time text, first
 * image and a numeric type. parseData copies eight string keys and one int key from a flat JSON
 * object, each into the field of the same name.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class SearchDynamicData extends ApiResponse {

    public String shareId;
    public String userId;
    public String userNick;
    public String userAvatar;
    public String userLevel;
    public String content;
    public String timeStr;
    public String firstImage;
    /**
     * Read with getInt, unlike every other field here, which is read as a string.
     */
    public int type;

    @Override
    public void parseData(JsonObjectReader jsonReader) throws JsonException
    {
        shareId = jsonReader.getString("shareId");
        userId = jsonReader.getString("userId");
        userNick = jsonReader.getString("userNick");
        userAvatar = jsonReader.getString("userAvatar");
        userLevel = jsonReader.getString("userLevel");
        content = jsonReader.getString("content");
        timeStr = jsonReader.getString("timeStr");
        firstImage = jsonReader.getString("firstImage");
        type = jsonReader.getInt("type");
    }

    /**
     * The labels nick, avatar and level differ from the field names userNick, userAvatar and
     * userLevel, so searching logs by field name will not find these values.
     */
    @Override
    public String toString() {

        return "SearchDynamicData{" +
                "shareId='" + shareId + '\'' +
                ", userId='" + userId + '\'' +
                ", nick='" + userNick + '\'' +
                ", avatar='" + userAvatar + '\'' +
                ", level='" + userLevel + '\'' +
                ", content='" + content + '\'' +
                ", timeStr='" + timeStr + '\'' +
                ", firstImage='" + firstImage + '\'' +
                ", type=" + type +
                '}';
    }
}
