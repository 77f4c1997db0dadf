/*
 * Holds one theme's id, title, subtitle, start time, view count and three image URLs. All of them
 * are kept as strings and read through the inherited getString helper from keys that match the
 * field names.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

/**
 * 描述：主题信息
 */
public final class ThemeItem extends ApiResponse {

    /**
     * 主题 ID
     *
     * @key themeId
     */
    public String themeId;

    /**
     * 小图片
     *
     * @key smallImage
     */
    public String smallImage;

    /**
     * 大图片
     *
     * @key image
     */
    public String image;

    /**
     * 封面图
     *
     * @key coverImage
     */
    public String coverImage;

    /**
     * 标题
     *
     * @key title
     */
    public String title;

    /**
     * 副标题
     *
     * @key subTitle
     */
    public String subTitle;

    /**
     * 开始时间
     *
     * @key startTime
     */
    public String startTime;

    /**
     * 观看数
     *
     * @key viewCount
     */
    public String viewCount;

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        themeId = getString(json, "themeId");
        title = getString(json, "title");
        subTitle = getString(json, "subTitle");
        startTime = getString(json, "startTime");
        viewCount = getString(json, "viewCount");
        smallImage = getString(json, "smallImage");
        // smallImage, image and coverImage come from three separate keys; none is derived from
        // another.
        image = getString(json, "image");
        coverImage = getString(json, "coverImage");
    }

    @Override
    public final String toString() {
        // Returns a fixed label with no field values, so logging a ThemeItem or a list of them
        // shows only this text for each item.
        return "MerThemeItemData";
    }
}
