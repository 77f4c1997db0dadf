/*
 * Holds one tag's name and its font and background colour strings, each read through the inherited
 * getString helper from the key of the same name. MerchantTagList creates one MerchantTag for each
 * element of its "tags" array.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

/**
 * 描述：美食标签信息
 */
public final class MerchantTag extends ApiResponse {

    /**
     * 名称
     *
     * @key name
     */
    public String name;

    /**
     * 字体颜色
     *
     * @key fontColor
     */
    public String fontColor;

    /**
     * 背景颜色
     *
     * @key backColor
     */
    public String backColor;

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        name = getString(json, "name");
        fontColor = getString(json, "fontColor");
        backColor = getString(json, "backColor");
    }

    @Override
    public final String toString() {
        // The labels are short forms: tName, tFontColor and tBackColor.
        return "MerTagItemData{" +
                "tName='" + name + '\'' +
                ", tFontColor='" + fontColor + '\'' +
                ", tBackColor='" + backColor + '\'' +
                '}';
    }
}
