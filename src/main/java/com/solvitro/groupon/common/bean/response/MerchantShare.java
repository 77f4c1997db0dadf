/*
 * Copies seven string values of one share object into fields of the same names, all through
 * optString on the given reader. No "data" unwrapping is done, so the object passed in must be the
 * share element itself.
 */
package com.solvitro.groupon.common.bean.response;

import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.core.ApiResponse;

public final class MerchantShare extends ApiResponse {

	/**
	 * shareId
	 */
	public String shareId;

	/**
	 * avatar
	 */
	public String avatar;

	/**
	 * nick
	 */
	public String nick;

	/**
	 * level
	 */
	public String level;

	/**
	 * timeStr
	 */
	public String timeStr;

	/**
	 * firstImage
	 */
	public String firstImage;

	/**
	 * content
	 */
	public String content;

	@Override
	public final void parseData(JsonObjectReader json) throws JsonException {
		shareId = json.optString("shareId");
		avatar = json.optString("avatar");
		nick = json.optString("nick");
		level = json.optString("level");
		timeStr = json.optString("timeStr");
		firstImage = json.optString("firstImage");
		content = json.optString("content");

	}

}
