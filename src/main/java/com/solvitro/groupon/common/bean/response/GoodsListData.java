/*
 * Collects the objects of a "dishs" array into a list of GoodsItem, each filled by its own
 * parseData. It reads only the object it is given and does not look inside a "data" wrapper.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class GoodsListData extends ApiResponse implements Serializable {

    /**
     * 返回商品信息
     */
    public List<GoodsItem> dishes;

    /**
     * Starts as an empty list; parseData never writes to it.
     */
    public List<GoodsItem> subDishes;

    public GoodsListData() {
        dishes = new ArrayList<GoodsItem>();

        subDishes = new ArrayList<GoodsItem>();
    }

    @Override
    public final void parseData(JsonObjectReader json) throws JsonException {
        JsonArrayReader goodsList = json.optArray("dishs");

        // Items are appended in array order, after any items already in the list.
        for (int i = 0; i < goodsList.length(); i++) {
            GoodsItem tmpData = new GoodsItem();
            tmpData.parseData(goodsList.getObject(i));
            dishes.add(tmpData);
        }
    }

    private GoodsListData selectRange(int fromIndex, int toIndex) {
        subDishes.clear();
        subDishes = dishes.subList(fromIndex,toIndex);
        return this;
    }
}
