/*
 * Defines the source strings and int codes that EventBus uses as its two lookup keys. A listener
 * receives an event only when the source string, compared by equals, and the code both match what
 * it registered. A code is distinct only together with its source, so equal numbers used with
 * different sources do not clash.
 */
package com.solvitro.groupon.common.event;

/**
 * event sources and event codes used with EventBus
 */
public final class EventConstants {
	/**
	 * The suffix of each code name repeats its value, so the two should change together.
	 */
	public static final String PUBLISH_EVENT_SOURCE = "publish_eventsource";
	public static final int PUBLISH_CODE_1537 = 1537;
	public static final int PUBLISH_CODE_1538 = 1538;
	public static final int PUBLISH_CODE_1539 = 1539;
	public static final int PUBLISH_CODE_1540 = 1540;
	public static final int PUBLISH_CODE_1541 = 1541;
	public static final int PUBLISH_CODE_1542 = 1542;
	public static final int PUBLISH_CODE_1543 = 1543;
	public static final int PUBLISH_CODE_1544 = 1544;

	public static final String MER_INFO_EVENT_SOURCE = "mer_information_eventsource";
	/**
	 * 1543 and 1544 are also PUBLISH codes; they reach different listeners only when dispatched
	 * under a different source string.
	 */
	public static final int MER_INFO_CODE_1543 = 1543;
	public static final int MER_INFO_CODE_1544 = 1544;

	public static final String DISCOVER_INFORMATION = "discover_infomation";
	public static final int DISCOVER_CODE_1557 = 1557;

	public static final String USER_COLLECT = "user_collect";
	public static final int USER_COLLECT_CODE_1568 = 1568;
	public static final int USER_COLLECT_CODE_1569 = 1569;
	public static final int USER_COLLECT_CODE_1570 = 1570;
	public static final int USER_COLLECT_CODE_1571 = 1571;


	/**
	 * Same value as USER_COLLECT_CODE_1568, so under any one source both names select the same
	 * listeners.
	 */
	public static final int USER_COLLECT_CHANGE_CODE_1568 = 1568;
	/**
	 * A source string placed among the codes; it is a separate key from USER_COLLECT.
	 */
	public static final String USER_COLLECT_CHANGE_NUM = "user_collect_change_num";

	public static final int USER_COLLECT_CHANGE_CODE_1585 = 1585;


	public static final int VIDEO_PICK_CODE_102 = 102;
	public static final int VIDEO_PICK_CODE_103 = 103;
	/**
	 * 104 is also LOGIN_CODE_104; only the source string keeps the two apart.
	 */
	public static final int VIDEO_PICK_CODE_104 = 104;
	public static final String VIDEO_PICK = "video_pick";

	public static final String LOGIN_EVENT_SOURCE = "login_eventsource";
	/**
	 * These five codes sit next to LOGIN_EVENT_SOURCE, while START_PUBLISH_EVENT_SOURCE is
	 * declared separately further down.
	 */
	public static final int START_PUBLISH_CODE_14342 = 14342;
	public static final int START_PUBLISH_CODE_14343 = 14343;
	public static final int START_PUBLISH_CODE_14344 = 14344;
	public static final int START_PUBLISH_CODE_14345 = 14345;
	public static final int START_PUBLISH_CODE_14352 = 14352;


	public static final String MY_CHAT_EVENT_SOURCE = "my_chat";
	/**
	 * The values 14337 to 14340 repeat the FINISH_PUBLISH codes below.
	 */
	public static final int MY_CHAT_CODE_14337 = 14337;
	public static final int MY_CHAT_CODE_14338 = 14338;
	public static final int MY_CHAT_CODE_14339 = 14339;
	public static final int MY_CHAT_CODE_14340 = 14340;
	public static final int MY_CHAT_CODE_14593 = 14593;
	public static final int MY_CHAT_CODE_16385 = 16385;

	public static final int MY_CHAT_CODE_16386 = 16386;
	public static final int MY_CHAT_CODE_16387 = 16387;
	public static final int MY_CHAT_CODE_16388 = 16388;
	public static final int MY_CHAT_CODE_16389 = 16389;


	public static final int LOGIN_CODE_104 = 104;
	public static final int LOGIN_CODE_105 = 105;
	public static final int LOGIN_CODE_113 = 113;
	public static final int LOGIN_CODE_114 = 114;

	public static final String MERCHANT_SEARCH_EVENT_SOURCE = "merchant_search";
	public static final int MERCHANT_SEARCH_CODE_115 = 115;
	public static final int MERCHANT_SEARCH_CODE_116 = 116;
	public static final int MERCHANT_SEARCH_CODE_117 = 117;

	public static final String MERCHANT_DETAIL_EVENT_SOURCE = "merchant_detail";
	public static final int MERCHANT_DETAIL_CODE_118 = 118;
	public static final int MERCHANT_DETAIL_CODE_119 = 119;

	public static final String MAP_SEARCH_EVENT_SOURCE = "map_search";
	public static final int MAP_SEARCH_CODE_1841 = 1841;
	public static final int MAP_SEARCH_CODE_1842 = 1842;
	public static final int MAP_SEARCH_CODE_1843 = 1843;
	public static final int MAP_SEARCH_CODE_1844 = 1844;
	public static final int MAP_SEARCH_CODE_1845 = 1845;
	public static final int MAP_SEARCH_CODE_1846 = 1846;
	public static final int MAP_SEARCH_CODE_1847 = 1847;

	public static final String FINISH_PUBLISH_EVENT_SOURCE = "finish_publish";
	public static final int FINISH_PUBLISH_CODE_14337 = 14337;
	public static final int FINISH_PUBLISH_CODE_14338 = 14338;
	public static final int FINISH_PUBLISH_CODE_14339 = 14339;
	public static final int FINISH_PUBLISH_CODE_14340 = 14340;
	public static final int FINISH_PUBLISH_CODE_14341 = 14341;


	public static final String START_PUBLISH_EVENT_SOURCE = "start_publish";


	/**
	 * Plain decimal codes, while the INDEX codes that follow are hex literals.
	 */
	public static final int INDEX_CODE_1 = 1;
	public static final int INDEX_CODE_4 = 4;
	public static final String INDEX_EVENT_SOURCE = "index_eventsource";
	/**
	 * Hex literals: 0x104 is 1*256 + 0*16 + 4 = 260, matching the name, and 0x110 is 256 + 16 =
	 * 272.
	 */
	public static final int INDEX_CODE_260 = 0x104;
	public static final int INDEX_CODE_262 = 0x106;
	public static final int INDEX_CODE_265 = 0x109;
	public static final int INDEX_CODE_272 = 0x110;
	public static final int INDEX_CODE_263 = 0x107;
	public static final int INDEX_CODE_264 = 0x108;

	public static final String USER_EVENT_SOURCE = "user_eventsource";
	/**
	 * Same scheme, for example 0x101 = 257; USER_CODE_260 and USER_CODE_262 equal INDEX_CODE_260
	 * and INDEX_CODE_262 but are used with another source.
	 */
	public static final int USER_CODE_257 = 0x101;
	public static final int USER_CODE_258 = 0x102;
	public static final int USER_CODE_260 = 0x104;
	public static final int USER_CODE_261 = 0x105;
	public static final int USER_CODE_262 = 0x106;

	public static final String SETTING_CHANGE_EVENT_SOURCE = "setting_change_eventsource";
	/**
	 * Equal to INDEX_CODE_1; as everywhere, the code only has meaning together with its source.
	 */
	public static final int SETTING_CHANGE_CODE_1 = 1;

	public static final String RANKING_EVENT_SOURCE = "ranking_eventsource";
	/**
	 * Written as a product: 256 * 3 + 1 = 769, as the name says.
	 */
	public static final int RANKING_CODE_769 = 256 * 3 + 1;

	public static final String LOCATION_EVENT_SOURCE = "location_eventsource";
	/**
	 * 256 * 4 + 1 = 1025.
	 */
	public static final int LOCATION_CODE_1025 = 256 * 4 + 1;

	public static final String TIMELINE_EVENT_SOURCE = "timeline_eventsource";
	/**
	 * The timeline codes count up from 256 * 5, giving 1281, 1282 and 1283.
	 */
	public static final int TIMELINE_CODE_1281 = 256 * 5 + 1;
	public static final int TIMELINE_CODE_1282 = 256 * 5 + 2;
	public static final int TIMELINE_CODE_1283 = 256 * 5 + 3;
}
