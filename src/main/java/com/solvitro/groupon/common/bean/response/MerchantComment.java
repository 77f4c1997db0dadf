/*
 * Holds one comment parsed from a JSON object: id, user and rating strings, a date, a like flag
 * and count, the text, and a list of image URLs. parseData reads the first seven strings through
 * the reader's own getString. It reads praiseCount and content through the inherited getInt and
 * getString helpers. The image URLs come from an array of objects, each contributing its "imgUrl"
 * value.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情实体
 */
public final class MerchantComment extends ApiResponse implements Serializable {

    /**
     * 评论IDs
     *
     * @key shareId
     */
    public String shareId;

    /**
     * 用户Id
     *
     * @key shareUserId
     */
    public String shareUserId;

    /**
     * 用户头像
     *
     * @key shareAvatar
     */
    public String shareAvatar;

    /**
     * 用户级别
     *
     * @key shareUserLevel
     */
    public String shareUserLevel;

    /**
     * 用户名称
     *
     * @key shareUserName
     */
    public String shareUserName;

    /**
     * 用户评分
     *
     * @key shareMerchantRating
     */
    public String shareMerchantRating;

    /**
     * 评论日期
     *
     * @key date
     */
    public String date;

    /**
     * 是否点赞
     *
     * @key isPraise
     */
    public boolean isPraise;

    /**
     * 点赞的个数
     *
     * @key praiseCount
     */
    public int praiseCount;

    /**
     * 评论内容
     *
     * @key content
     */
    public String content;

    /**
     * 评论对应的美食图片URL
     */
    public List<String> imageUrls;

    /**
     * The image list exists from construction, so it is empty rather than null when "imageUrlArr"
     * yields no elements.
     */
    public MerchantComment() {
        imageUrls = new ArrayList<String>();
    }

    @Override
    public final void parseData(JsonObjectReader objectData) throws JsonException {
        shareId = objectData.getString("shareId");
        shareUserId = objectData.getString("shareUserId");
        shareAvatar = objectData.getString("shareAvatar");
        shareUserLevel = objectData.getString("shareUserLevel");
        shareUserName = objectData.getString("shareUserName");
        shareMerchantRating = objectData.getString("shareMerchantRating");
        date = objectData.getString("date");
        // The flag is true only for the int 1; for example, 0 and 2 both give false.
        isPraise = objectData.getInt("isPraise") == 1;
        praiseCount = getInt(objectData, "praiseCount");
        content = getString(objectData, "content");

        // Each element is an object, not a string; its "imgUrl" value is appended, so the list
        // keeps the array's order.
        JsonArrayReader imgUrlsArray = objectData.optArray("imageUrlArr");
        for (int j = 0; j < imgUrlsArray.length(); j++) {
            JsonObjectReader objectReader = imgUrlsArray.getObject(j);
            imageUrls.add(getString(objectReader, "imgUrl"));
        }

    }

    @Override
    public final String toString() {
        // The labels are short forms; for example, isLiked stands for isPraise, cLikedNum for
        // praiseCount and cGoodsImgs for imageUrls.
        return "MerCommData{" +
                "cId='" + shareId + '\'' +
                ", cUserId='" + shareUserId + '\'' +
                ", cUserAvatar='" + shareAvatar + '\'' +
                ", cUserLevel='" + shareUserLevel + '\'' +
                ", cUserName='" + shareUserName + '\'' +
                ", cUserRating='" + shareMerchantRating + '\'' +
                ", cDate='" + date + '\'' +
                ", isLiked=" + isPraise +
                ", cLikedNum=" + praiseCount +
                ", cContent='" + content + '\'' +
                ", cGoodsImgs=" + imageUrls +
                '}';
    }
}
