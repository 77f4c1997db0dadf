/*
 * Maps each ResultType constant minus one to a slot: slot 0 holds 1 for TYPE_SUCCESS, and slot 1
 * holds 2.
 */
package com.solvitro.groupon.core;

final class ResultTypeIndex {
	static final int[] ordinalMap = new int[ResponseParser.ResultType.values().length];

	static {
		try {
			ordinalMap[ResponseParser.ResultType.TYPE_SUCCESS - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalMap[ResponseParser.ResultType.TYPE_NETWORK_ERROR - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
