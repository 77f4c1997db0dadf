/*
 * Splits a combined search response into three typed lists. parseData reads the "shares",
 * "merchants" and "articles" arrays in that order and appends one parsed element per entry to
 * dynamics, shops and news respectively, each element class reading its own fields from its array
 * item.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import java.util.ArrayList;

public final class SearchData extends ApiResponse {

    public ArrayList<SearchShopData> shops;
    public ArrayList<SearchNewsData> news;
    public ArrayList<SearchDynamicData> dynamics;

    /**
     * All three lists start empty, so a response lacking one of the arrays leaves that list empty
     * rather than null.
     */
    public SearchData() {
        shops = new ArrayList<>();
        news = new ArrayList<>();
        dynamics = new ArrayList<>();
    }

    @Override
    public void parseData(JsonObjectReader jsonReader) throws JsonException {

        //dynamic
        JsonArrayReader array = jsonReader.getArray("shares");
        // A missing array is skipped; its length is read once, and each element is parsed before
        // being appended, so list order follows array order.
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                SearchDynamicData data = new SearchDynamicData();
                data.parseData(array.getObject(i));
                dynamics.add(data);
            }
        }

        //shops
        array = jsonReader.getArray("merchants");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                SearchShopData data = new SearchShopData();
                data.parseData(array.getObject(i));
                shops.add(data);
            }
        }

        //news
        array = jsonReader.getArray("articles");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                SearchNewsData data = new SearchNewsData();
                data.parseData(array.getObject(i));
                news.add(data);
            }
        }
    }

    /**
     * Each list prints through its elements' own toString.
     */
    @Override
    public String toString() {

        return "SearchData{" +
                "shopDatas=" + shops +
                ", newsDatas=" + news +
                ", dynamicDatas=" + dynamics +
                '}';
    }
}
