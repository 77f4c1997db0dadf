/*
 * Holds a theme's detail response: text and counter fields, plus lists of merchants and
 * recommended themes, all filled by parseData from one JsonObjectReader. ThemeMerchant and
 * ThemeRecommend each copy their fields from the array element reader they receive. The lists
 * start empty and are only appended to, so each response needs a fresh instance, as
 * ThemeRequestManager creates one per parse.
 */
package com.solvitro.groupon.core.merchant.theme;

import java.util.ArrayList;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

/**
 * 主题详情
 * */
public final class ThemeDetail extends ApiResponse{
    public ArrayList<ThemeMerchant> merchants = new ArrayList<ThemeDetail.ThemeMerchant>();
    public String subTitle;
    public String coverImage;
    public String relativeArticleId;
    public String reviewCount;
    public String viewCount;
    public String content;
    public String relativeArticleTitle;
    public String loveCount;
    /**
     * themeId, isLove and isPraise are read with getInt; the other scalars, counts included, are
     * kept as strings.
     */
    public int themeId;
    public int isLove;
    public String title;
    public String smallImage;
    public String shareUrl;
    public String relativeArticleUrl;
    public String praiseCount;
    public int isPraise;
    /**
     * Filled from the JSON array keyed "recommend", singular.
     */
    public ArrayList<ThemeRecommend> recommends = new ArrayList<ThemeRecommend>();


    /**
     * This is a non-static inner class, so an instance needs an enclosing ThemeDetail; inside
     * parseData that enclosing instance is supplied implicitly.
     */
    public final class ThemeRecommend{
        public String themeId = "";
        public String title = "";
        public String coverImage = "";

        public ThemeRecommend(JsonObjectReader reader){
            themeId = reader.getString("themeId");
            title = reader.getString("title");
            coverImage = reader.getString("coverImage");
        }

    }

    /**
     * The field defaults only hold until the constructor assigns every field from
     * reader.getString, so for a missing key the field gets whatever that reader returns.
     */
    public final static class ThemeMerchant{
        public String avgPrice = "";
        public String avgRating = "0";
        public String icon = "";
        public String categoryId = "";
        public String avgScore = "0";
        public String regionName  = "";
        public String viewCount  = "";
        public String merchantId  = "";
        public String love = "0";
        public String distanceDesc = "";
        public String merchantName  = "";
        public String coverImage = "";
        public String recommendWord  = "";
        public String reviewCount = "0";
        public String categoryName = "";
        public String praiseCount = "";

        public ThemeMerchant(JsonObjectReader reader){

            avgPrice = reader.getString("avgPrice");
            avgRating = reader.getString("avgRating");
            icon = reader.getString("icon");
            categoryId = reader.getString("categoryId");
            avgScore = reader.getString("avgScore");
            regionName = reader.getString("regionName");
            viewCount = reader.getString("viewCount");
            merchantId = reader.getString("merchantId");
            love = reader.getString("love");
            distanceDesc = reader.getString("distanceDesc");
            merchantName = reader.getString("merchantName");
            coverImage = reader.getString("coverImage");
            recommendWord = reader.getString("recommendWord");
            reviewCount = reader.getString("reviewCount");
            categoryName = reader.getString("categoryName");
            praiseCount = reader.getString("praiseCount");
        }
    }

    /**
     * Reads the two arrays only when their keys are present, so a response without them leaves the
     * lists empty; the scalar fields are read unconditionally.
     */
    @Override
    public final void parseData(JsonObjectReader reader) throws JsonException {

        if(reader.has("merchants")){
            JsonArrayReader array = reader.getArray("merchants");
            // The length is taken once, and each element becomes one ThemeMerchant in server
            // order; three elements, for example, give three entries appended after any already
            // present.
            for (int i = 0, n = array.length(); i < n; i++) {
                ThemeMerchant themeMerchant = new  ThemeMerchant(array.getObject(i));
                merchants.add(themeMerchant);
            }
        }

        subTitle = reader.getString("subTitle");
        coverImage = reader.getString("coverImage");
        relativeArticleId = reader.getString("relativeArticleId");
        reviewCount = reader.getString("reviewCount");
        viewCount = reader.getString("viewCount");
        content = reader.getString("content");
        relativeArticleTitle = reader.getString("relativeArticleTitle");
        // Whether a missing or non-numeric value here throws JsonException or yields a default
        // depends on the reader.
        themeId = reader.getInt("themeId");
        loveCount = reader.getString("loveCount");
        isLove = reader.getInt("isLove");
        title = reader.getString("title");
        smallImage = reader.getString("smallImage");
        shareUrl = reader.getString("shareUrl");
        relativeArticleUrl = reader.getString("relativeArticleUrl");
        praiseCount = reader.getString("praiseCount");
        isPraise = reader.getInt("isPraise");

        // Same append loop as for merchants, building each ThemeRecommend through the enclosing
        // instance.
        if(reader.has("recommend")){
            JsonArrayReader array = reader.getArray("recommend");
            for (int i = 0, n = array.length(); i < n; i++) {
                ThemeRecommend recommend = new ThemeRecommend(array.getObject(i));
                recommends.add(recommend);
            }
        }

    }
}
