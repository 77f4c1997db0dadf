/*
 * Parses a category page response. It first unwraps an optional data object. It then builds
 * CategoryData entries from the categories array and ThemeItem and ActivityItem entries from the
 * optional themes and activities arrays, and reads an optional background image. The lists start
 * empty and are only appended to, so calling parseData twice on one instance accumulates duplicate
 * entries.
 */
package com.solvitro.groupon.common.bean.common;

import java.util.ArrayList;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

/**
 * 分类、主题与活动数据
 */
public final class CategoryPageData extends ApiResponse {

    /**
     * 分类
     */
    public ArrayList<CategoryData> categories = new ArrayList<>();
    /**
     * Text of the whole categories array as rendered by the reader's toString, kept beside the
     * parsed list.
     */
    public String categoriesJson;

    /**
     * 主题
     */
    public ArrayList<ThemeItem> themes = new ArrayList<>();

    /**
     * 活动
     */
    public ArrayList<ActivityItem> activities = new ArrayList<>();

    public String backgroundImage;

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        if (data.has("data")) {
            data = data.getObject("data");
        }
        // There is no has check here, unlike themes and activities, so this key is treated as
        // mandatory and is read before any list is filled.
        JsonArrayReader categories = data.getArray("categories");
        categoriesJson = categories.toString();
        int size = categories.length();
        for (int i = 0; i < size; i++) {
            CategoryData data01 = new CategoryData();
            // Each element goes through CategoryData.parseData, which reads categoryId,
            // categoryName and categoryIcon with getString.
            data01.parseData(categories.getObject(i));
            this.categories.add(data01);
        }
        if (data.has("themes")) {
            JsonArrayReader themes = data.optArray("themes");
            int count = themes.length();
            for (int i = 0; i < count; i++) {
                // ThemeItem reads all three fields with optString, so a theme missing a key still
                // produces an item.
                ThemeItem themeItem = new ThemeItem(themes.optObject(i));
                this.themes.add(themeItem);
            }
        }
        if (data.has("activities")) {
            JsonArrayReader activities = data.optArray("activities");
            int count = activities.length();
            for (int i = 0; i < count; i++) {
                // Items are added in array order, so the activities list mirrors the server's
                // order, the same as categories and themes.
                ActivityItem activityItem = new ActivityItem(activities.optObject(i));
                this.activities.add(activityItem);
            }
        }
        if(data.has("backgroundImage")) {
            backgroundImage = data.optString("backgroundImage");
        }
    }

    /**
     * 主题
     */
    public static final class ThemeItem {

        public String themeId;
        public String title;

        public String smallImage;

        public ThemeItem(JsonObjectReader obj) {
            this.themeId = obj.optString("themeId");
            this.title = obj.optString("title");
            this.smallImage = obj.optString("smallImage");
        }
    }

    /**
     * 活动
     */
    public static final class ActivityItem {

        public String articleId;
        public String activityImage;

        public String url;

        public ActivityItem(JsonObjectReader obj) {
            this.articleId = obj.optString("articleId");
            this.activityImage = obj.optString("activityImage");
            this.url = obj.optString("url");
        }
    }

}
