/*
 * Parses merchant index responses into MerchantListData and hands each result back through its
 * request. It can also build and send that same index request itself. One shared instance, created
 * lazily, serves every caller.
 */
package com.solvitro.groupon.core.merchant;

import com.solvitro.groupon.common.bean.response.MerchantListData;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

public class MerchantIndexCallback implements ResponseParser
{
	private static MerchantIndexCallback instance;
	/**
	 * The instance is created on the first call under a class lock, with a second check inside the
	 * lock so that two racing callers build only one.
	 */
	public static MerchantIndexCallback getInstance() {
		if (null == instance)
		{
			synchronized (MerchantIndexCallback.class) {
				if (null == instance)
					instance = new MerchantIndexCallback();
			}
		}
		return instance;
	}

	@Override
	public final void parse(String responseStr, NetworkRequest returnMessage) {
		// Only id 257 is handled; any other id falls through and nothing is delivered.
		switch (returnMessage.requestId) {
			case 257:
				MerchantListData data = new MerchantListData();
				// A parse failure is only printed. The data object is still delivered in whatever
				// state parse left it, so listeners must cope with unfilled fields.
				try {
					data.parse(responseStr);
				} catch (Throwable tr) {
					tr.printStackTrace();
				}
				returnMessage.deliverResult(data);
				break;
		}
	}

	/**
	 * Sends id 257 with this instance as the parser, so the reply comes back through parse above.
	 */
	private void requestMerchantIndex(ResponseListener responseListener, String city, int page, String lng, String lat) {
		RequestParams params = new RequestParams();
		params.c("_c", "zz");
		params.c("_a", "indexMerchant");
		params.c("city", city);
		params.c("lng", lng);
		params.c("lat", lat);
		params.c("page", String.valueOf(page));
		NetworkRequest returnMessage = new NetworkRequest(257, ApiConstants.zzUrl, params, responseListener, this);
		returnMessage.method = HttpRequest.HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(returnMessage);
	}
}
