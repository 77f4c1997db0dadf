/*
 * Holds one merchant entry from a search result: price, rating, location, counters and display
 * text. parseData copies twenty keys from a flat JSON object into the fields of the same names;
 * the assignments do not depend on one another, so one can be added or removed without touching
 * the rest.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java serialization computes one from the class shape, so
 * adding or removing a field makes previously serialized instances unreadable.
 */
public final class SearchShopData extends ApiResponse implements Serializable
{

    /**
     * Every field is a String, including numeric-looking ones such as avgPrice, lat, lng and
     * viewCount, so callers that need numbers must parse them themselves.
     */
    public String avgPrice;
    public String icon;
    public String call;
    public String categoryId;
    public String avgScore;
    public String regionName;
    public String viewCount;
    public String lng;
    public String avgRating;
    public String merchantId;
    public String love;
    public String distanceDesc;
    public String merchantName;
    public String coverImage;
    public String praiseCount;
    public String recommendWord;
    public String reviewCount;
    public String lat;
    public String categoryName;
    public String verifyStatus;

    /**
     * Each value is read with the reader's own getString rather than the inherited getString
     * helper, so a missing key behaves however JsonObjectReader.getString handles it.
     */
    @Override
    public void parseData(JsonObjectReader jsonReader) throws JsonException
    {
        avgPrice = jsonReader.getString("avgPrice");
        icon= jsonReader.getString("icon");
        call = jsonReader.getString("call");
        categoryId = jsonReader.getString("categoryId");
        avgScore = jsonReader.getString("avgScore");
        regionName = jsonReader.getString("regionName");
        viewCount = jsonReader.getString("viewCount");
        lng = jsonReader.getString("lng");
        avgRating = jsonReader.getString("avgRating");
        merchantId = jsonReader.getString("merchantId");
        love = jsonReader.getString("love");
        distanceDesc = jsonReader.getString("distanceDesc");
        merchantName = jsonReader.getString("merchantName");
        coverImage = jsonReader.getString("coverImage");
        praiseCount = jsonReader.getString("praiseCount");
        recommendWord = jsonReader.getString("recommendWord");
        reviewCount = jsonReader.getString("reviewCount");
        lat = jsonReader.getString("lat");
        categoryName = jsonReader.getString("categoryName");
        verifyStatus = jsonReader.getString("verifyStatus");
    }

    /**
     * Values are printed in quotes, so a price string "35" appears as avgPrice='35' and a null
     * field as icon='null'.
     */
    @Override
    public String toString() {

        return "SearchShopData{" +
                "avgPrice='" + avgPrice + '\'' +
                ", icon='" + icon + '\'' +
                ", call='" + call + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", avgScore='" + avgScore + '\'' +
                ", regionName='" + regionName + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", lng='" + lng + '\'' +
                ", avgRating='" + avgRating + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", love='" + love + '\'' +
                ", distanceDesc='" + distanceDesc + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", praiseCount='" + praiseCount + '\'' +
                ", recommendWord='" + recommendWord + '\'' +
                ", reviewCount='" + reviewCount + '\'' +
                ", lat='" + lat + '\'' +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }
}
