/*
 * Minimal merchant record with id, name, address and coordinates. parseData reads the three text
 * fields through the inherited getString helper and the two coordinates as doubles straight from
 * the reader, so lat and lng are numbers here, unlike in SearchShopData.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import java.io.Serializable;

public final class SimpleMerchantData extends ApiResponse implements Serializable {

    public String merchantId;
    public String merchantName;
    public String address;
    /**
     * Both coordinates are 0.0 until parseData runs.
     */
    public double lat;
    public double lng;

    @Override
    public void parseData(JsonObjectReader jsonReader) throws JsonException {
    	merchantId = getString(jsonReader,"merchantId");
    	merchantName = getString(jsonReader,"merchantName");
    	address = getString(jsonReader,"address");
        lat = jsonReader.getDouble("lat");
        lng = jsonReader.getDouble("lng");
    }
		
	@Override
	public String toString() {

		return "SimpleMerchantData{" +
				"mId='" + merchantId + '\'' +
				", mName='" + merchantName + '\'' +
				", mAddr='" + address + '\'' +
				", lat=" + lat +
				", lng=" + lng +
				'}';
	}
}
