/*
 * Holds one dish item parsed from a JSON object. It maps "dishId" and "dishName" to goodsId and
 * goodsName, and copies imageUrl, avgPrice and tasteDesc under keys of the same names. toString
 * prints every field, including curGoodsPos.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.io.Serializable;

/**
 * 描述：商品信息
 */
public final class GoodsItem extends ApiResponse implements Serializable {

    /**
     * 商品ID
     *
     * @key dishId
     */
    public String goodsId;

    /**
     * 商品名称
     *
     * @key dishName
     */
    public String goodsName;

    /**
     * 商品图片URl
     *
     * @key imageUrl
     */
    public String imageUrl;

    /**
     * 平均价格
     *
     * @key avgPrice
     */
    public String avgPrice;

    /**
     * 口味描述
     *
     * @key tasteDesc
     */
    public String tasteDesc;

    /**
     * Not read from JSON: parseData leaves it untouched, so it stays 0 unless code outside this
     * class sets it.
     */
    public int curGoodsPos = 0;

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        goodsId = getString(json, "dishId");
        goodsName = getString(json, "dishName");
        imageUrl = getString(json, "imageUrl");
        avgPrice = getString(json, "avgPrice");
        tasteDesc = getString(json,"tasteDesc");
    }

    @Override
    public final String toString() {
        // The labels are short forms unrelated to the JSON keys; for example, gId labels goodsId
        // and gTaste labels tasteDesc.
        return "GoodsItemData{" +
                "gId='" + goodsId + '\'' +
                ", gImgUrl='" + imageUrl + '\'' +
                ", gName='" + goodsName + '\'' +
                ", gPrice='" + avgPrice + '\'' +
                ", gTaste='" + tasteDesc + '\'' +
                ", curGoodsPos=" + curGoodsPos +
                '}';
    }
}
