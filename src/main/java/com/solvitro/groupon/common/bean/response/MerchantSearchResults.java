/*
 * Reads a merchant search response into two lists, matched merchants and recommended merchants,
 * plus a count of further merchants. parseData first steps into a "data" object if one is present,
 * then turns each element of "merchants" and "recommendMerchants" into a MerchantItemData appended
 * to results and recomResults respectively.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

public final class MerchantSearchResults extends ApiResponse {

    public MerchantListData results;
    public MerchantListData recomResults;
    public int moreMerchantCount;
    
    /**
     * Both holders are built here so parseData can add to their merchants lists; a second
     * parseData call appends rather than replaces.
     */
    public MerchantSearchResults()
    {
        results = new MerchantListData();
        recomResults = new MerchantListData();
        moreMerchantCount = 0;
    }
    
    @Override
	public void parseData(JsonObjectReader jsonReader) throws JsonException {
		
		// Lets the method accept either a wrapped payload such as {"data": {...}} or the inner
		// object itself; every later key is read from whichever object is current.
		if (jsonReader.has("data"))
			jsonReader = jsonReader.getObject("data");
		
		moreMerchantCount = getInt(jsonReader,"moreMerchantCount");
		JsonArrayReader tempArray = jsonReader.getArray("merchants");
        for (int index = 0; index < tempArray.length(); index++)
        {
            MerchantItemData temp = new MerchantItemData(1);
            temp.parseData(tempArray.getObject(index));
            results.merchants.add(temp);
        }
		
		tempArray = jsonReader.getArray("recommendMerchants");
        for (int index = 0; index < tempArray.length(); index++)
        {
            MerchantItemData temp = new MerchantItemData(1);
            temp.parseData(tempArray.getObject(index));
            recomResults.merchants.add(temp);
        }
	}
	
	/**
	 * Reports sizes and the count only, e.g. 3 results and 2 recommendations print
	 * resultsList.size=3, recomResultsList.size=2.
	 */
	@Override
	public String toString() {

		return "MerchantSearchAndRecomResults{" +
				"resultsList.size=" + results.merchants.size()+ ", recomResultsList.size="+ recomResults.merchants.size() +
				", moreMerchantsNum=" + moreMerchantCount +
				'}';
	}
}
