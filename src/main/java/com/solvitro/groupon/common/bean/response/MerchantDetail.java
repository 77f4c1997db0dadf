/*
 * Parses a merchant detail response into flat string and int fields, three nested parsers and an
 * image list. After unwrapping "data" when it is present, parseData fills the scalar fields. It
 * then hands the same object to OtherTipList, GoodsListData and MerchantTagList, which read the
 * "otherTip", "dishs" and "tags" arrays from it. Last, it copies the "images" array. The nested
 * objects and the list are created in the constructor, so parseData only appends to them.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public final class MerchantDetail extends ApiResponse {

    /**
     * 商户Id
     *
     * @key merchantId
     */
    public String merchantId;

    /**
     * 商户名称
     *
     * @key merchantName
     */
    public String merchantName;

    /**
     * 封面图片
     *
     * @key coverImage
     */
    public String coverImage;

    /**
     * 平均得分
     *
     * @key avgRating
     */
    public String avgRating;

    /**
     * 平均价格
     *
     * @key avgPrice
     */
    public String avgPrice;

    /**
     * 产品
     *
     * @key productScore
     */
    public String productScore;

    /**
     * 装潢 - 环境
     *
     * @key decorationScore
     */
    public String decorationScore;

    /**
     * 服务
     *
     * @key serviceScore
     */
    public String serviceScore;

    /**
     * 是否收藏
     *
     * @key isCollect
     */
    public int isCollect;

    /**
     * 经度
     *
     * @key lng
     */
    public String lng;

    /**
     * 维度
     *
     * @key lat
     */
    public String lat;

    /**
     * 商户地址
     *
     * @key address
     */
    public String address;

    /**
     * 电话号码
     *
     * @key call
     */
    public String call;

    /**
     * 营业时间
     *
     * @key hours
     */
    public String hours;

    /**
     * 菜单
     *
     * @key menu
     */
    public String menu;

    /**
     * 推荐菜
     *
     * @key dishs
     */
    public GoodsListData dishList;

    /**
     * 标签
     *
     * @key tags
     */
    public MerchantTagList tagList;

    /**
     * 点评数量
     *
     * @key reviewCount
     */
    public int reviewCount;

    public OtherTipList otherTipList;

    public List<String> images;

    /**
     * The nested parsers must exist before parseData runs, because it calls their parseData on the
     * shared reader instead of creating them.
     */
    public MerchantDetail() {
        dishList = new GoodsListData();
        tagList = new MerchantTagList();
        otherTipList = new OtherTipList();
        images = new ArrayList<String>();
    }

    @Override
    public final void parseData(JsonObjectReader sourceData) throws JsonException {
        JsonObjectReader json = null;
        if (sourceData.has("data")) {
            json = sourceData.getObject("data");
        } else {
            json = sourceData;
        }

        merchantId = getString(json, "merchantId");
        merchantName = getString(json, "merchantName");
        coverImage = getString(json, "coverImage");
        avgRating = getString(json, "avgRating");
        avgPrice = getString(json, "avgPrice");
        productScore = getString(json, "productScore");
        decorationScore = getString(json, "decorationScore");
        serviceScore = getString(json, "serviceScore");
        // Read as an int through getInt, while the rating, price and score values above stay
        // strings.
        isCollect = getInt(json, "isCollect");
        lng = getString(json, "lng");
        lat = getString(json, "lat");
        address = getString(json, "address");
        call = getString(json, "call");
        hours = getString(json, "hours");
        menu = getString(json, "menu");

        // Each nested parser gets the unwrapped object. GoodsListData does no "data" unwrapping of
        // its own, so passing sourceData would miss its "dishs" array when the response is
        // wrapped.
        otherTipList.parseData(json);

        dishList.parseData(json);

        tagList.parseData(json);
        reviewCount = getInt(json, "reviewCount");

        // Images are plain strings, read by index with optString and appended in array order.
        JsonArrayReader imagesJson = json.getArray("images");
        for (int j = 0; j < imagesJson.length(); j++) {
            images.add(imagesJson.optString(j));
        }

    }

}
