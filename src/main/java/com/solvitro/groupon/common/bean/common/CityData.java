/*
 * Parses one city and is Serializable, so it can be stored or passed whole. It accepts a bare city
 * object or one nested under data, city, or data then city. It reads fields through ApiResponse's
 * getString helper rather than the reader directly.
 */
package com.solvitro.groupon.common.bean.common;

import java.io.Serializable;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

/**
 * 城市信息
 */
public final class CityData extends ApiResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public String img;

    public String cityId;
    public String cityName;
    public String lat;
    public String lng;

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        // The two unwraps run in order, so {data:{city:{...}}}, {city:{...}} and a bare object all
        // reach the same fields.
        if(data.has("data")){
            data = data.getObject("data");
        }
        if(data.has("city")) {
            data = data.getObject("city");
        }
        this.cityId = this.getString(data, "cityId");
        // The JSON key is name, not cityName.
        this.cityName = this.getString(data, "name");
        this.lat = this.getString(data, "lat");
        this.lng = this.getString(data, "lng");
        // img is assigned only when present, so it otherwise keeps its previous value.
        if(data.has("img")){
            img = this.getString(data, "img");
        }
    }

    @Override
    public final String toString() {
        return "CityData{"
                + "mCityId='" + this.cityId + '\''
                + ", mCityName='" + this.cityName + '\''
                + ", mLat='" + this.lat + '\''
                + ", mLng='" + this.lng + '\''
                + '}';
    }
}
