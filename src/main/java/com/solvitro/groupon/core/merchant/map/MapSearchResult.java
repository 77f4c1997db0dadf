/*
 * Parsed body of the map merchant response. parseData fills two lists from the JSON object: map
 * points from the mapData array and shop rows from the listData array, each in array order. Either
 * key may be absent, which leaves its list empty. Each map point is copied field by field into a
 * MerchantMapItem, while each shop row is parsed by SearchShopData itself.
 */
package com.solvitro.groupon.core.merchant.map;

import com.solvitro.groupon.common.bean.response.SearchShopData;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

import java.util.ArrayList;

public final class MapSearchResult extends ApiResponse {

    /**
     * Both lists start empty and are only appended to, so calling parseData twice on one object
     * adds the rows again.
     */
    public ArrayList<MerchantMapItem> merchants = new ArrayList<>();
    public ArrayList<SearchShopData> shops = new ArrayList<>();

    @Override
    public final void parseData(JsonObjectReader jsonObjectReader) throws JsonException {
        if (jsonObjectReader.has("mapData")) {
            JsonArrayReader jsonArrayReader = jsonObjectReader.getArray("mapData");
            for (int i = 0, count = jsonArrayReader.length(); i < count; ++i) {
                MerchantMapItem item = new MerchantMapItem(jsonArrayReader.getObject(i));
                merchants.add(item);
            }
        }
        if (jsonObjectReader.has("listData")) {
            JsonArrayReader listReader = jsonObjectReader.getArray("listData");
            for (int i = 0, count = listReader.length(); i < count; ++i) {
                SearchShopData shop = new SearchShopData();
                shop.parseData(listReader.getObject(i));
                shops.add(shop);
            }
        }
    }

    /**
     * Keeps every field as a string, coordinates and counts included, so any numeric use needs a
     * conversion.
     */
    public static final class MerchantMapItem {
        public String merchantId;
        public String merchantCount;
        public String latitude;
        public String longitude;
        public String merchantImage;
        public String merchantName;
        public String verifyStatus;

        public MerchantMapItem(JsonObjectReader jsonObjectReader) {
            this.merchantId = jsonObjectReader.getString("merchantId");
            this.merchantCount = jsonObjectReader.getString("merchantCount");
            // The JSON keys differ from the field names: lat, lng and merchantImg fill latitude,
            // longitude and merchantImage.
            this.latitude = jsonObjectReader.getString("lat");
            this.longitude = jsonObjectReader.getString("lng");
            this.merchantImage = jsonObjectReader.getString("merchantImg");
            this.merchantName = jsonObjectReader.getString("merchantName");
            this.verifyStatus = jsonObjectReader.getString("verifyStatus");
        }
    }
}
