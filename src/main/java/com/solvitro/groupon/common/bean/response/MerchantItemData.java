/*
 * Holds one list entry that is either merchant data or article data, chosen by the type given to
 * the constructor. parseData reads the merchant fields when type is 1 and the article fields when
 * type is 2, using optString throughout. For any other type it reads nothing and every string
 * field stays null. Fields outside the chosen branch also stay null.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.io.Serializable;

public final class MerchantItemData extends ApiResponse implements Serializable, Cloneable {

    /**
     * 商户love
     *
     * @key love
     */
    public String loveCount;

    /**
     * Selects the parse branch: 1 reads merchant fields and 2 reads article fields;
     * MerchantListData always passes 1.
     */
    public int type;

    /**
     * 商户类型名
     *
     * @key categoryName
     */
    public String categoryName;

    /**
     * 商户平均价格
     *
     * @key avgPrice
     */
    public String avgPrice;

    /**
     * 商户得分
     *
     * @key avgScore
     */
    public String avgScore;

    /**
     * 商户类型ID
     *
     * @key categoryId
     */
    public String categoryId;

    /**
     * 点评数量
     *
     * @key reviewCount
     */
    public String reviewCount;

    /**
     * 商圈名称
     *
     * @key regionName
     */
    public String regionName;

    /**
     * 商户名称
     *
     * @key merchantName
     */
    public String merchantName;

    /**
     * 商户Id
     *
     * @key merchantId
     */
    public String merchantId;

    /**
     * 距离描述
     *
     * @key distanceDesc
     */
    public String distanceDesc;

    /**
     * 封面图
     *
     * @key coverImage
     */
    public String coverImage;

    /**
     * 平均评分
     *
     * @key avgRating
     */
    public String avgRating;

    /**
     * 商户图标
     *
     * @key icon
     */
    public String icon;

    /**
     * 浏览数量
     *
     * @key viewCount
     */
    public String viewCount;

    /**
     * 点赞数量
     *
     * @key praiseCount
     */
    public String praiseCount;

    /**
     * 文章
     *
     * @key articleId
     */
    public String articleId;

    /**
     * 文章love
     *
     * @key love
     */
    public String articleLoveCount;

    /**
     * 打开文章Web地址
     *
     * @key url
     */
    public String url;

    /**
     * 评论
     *
     * @key comment
     */
    public String comment;

    /**
     * 开始时间
     *
     * @key startTime
     */
    public String startTime;

    /**
     * 小图
     *
     * @key smallImage
     */
    public String smallImage;

    /**
     * 标题
     *
     * @key title
     */
    public String title;

    /**
     * 描述
     *
     * @key desc
     */
    public String desc;

    /**
     * There is no no-argument constructor, so the type must be chosen when the object is created;
     * it is not inferred from the JSON.
     */
    public MerchantItemData(int type) {
        this.type = type;
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {

        // Type 1 reads every value from the top level of the given object.
        if (type == 1) {
            loveCount = json.optString("love");
            categoryName = json.optString("categoryName");
            avgPrice = json.optString("avgPrice");
            avgScore = json.optString("avgScore");
            categoryId = json.optString("categoryId");
            reviewCount = json.optString("reviewCount");
            regionName = json.optString("regionName");
            merchantName = json.optString("merchantName");
            merchantId = json.optString("merchantId");
            distanceDesc = json.optString("distanceDesc");
            coverImage = json.optString("coverImage");
            avgRating = json.optString("avgRating");
            icon = json.optString("icon");
            viewCount = json.optString("viewCount");
            praiseCount = json.optString("praiseCount");
        } else if (type == 2) {
            // Type 2 splits its reads: startTime, comment, love, praiseCount and viewCount come
            // from the nested "data" object, while smallImage, title, articleId, url and desc come
            // from the top level.
            JsonObjectReader tmpJson = json.optObject("data");
            startTime = tmpJson.optString("startTime");
            smallImage = json.optString("smallImage");
            title = json.optString("title");
            comment = tmpJson.optString("comment");
            articleId = json.optString("articleId");
            // The "love" value goes to articleLoveCount here, while type 1 stores the same key in
            // loveCount, so the field to read depends on the type.
            articleLoveCount = tmpJson.optString("love");
            url = json.optString("url");
            desc = json.optString("desc");

            // praiseCount and viewCount are shared with type 1, but here they are read from the
            // nested object instead of the top level.
            praiseCount = tmpJson.optString("praiseCount");
            viewCount = tmpJson.optString("viewCount");
        }

    }

}
