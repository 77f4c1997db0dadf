/*
 * Holds the server base address, the endpoint strings built from it and a long list of numeric
 * codes. init or setBaseUrl assigns baseUrl and then rebuilds zzUrl and utilUrl by plain
 * concatenation, so those fields stay stale until one of them runs. Only setBaseUrl switches host
 * between its production and test values. buildQueryString turns RequestParams into an encoded
 * query string. All state sits in public static fields with no locking.
 */
package com.solvitro.groupon.core;

import java.net.URLEncoder;
import java.util.List;

import com.solvitro.groupon.common.xutils.http.RequestParams;

import org.apache.http.NameValuePair;

/**
 * 接口URL配置
 * 
 */
public final class ApiConstants {

	/**
	 * Reads the api.base.url system property, falling back to PROD_BASE_URL, then rebuilds the
	 * derived URLs. Unlike setBaseUrl it never touches host, which stays "" until setBaseUrl
	 * switches it.
	 */
	public static void init() {

		baseUrl = System.getProperty(BASE_URL_PROPERTY, PROD_BASE_URL);
		initUrls();
	}

	/**
	 * Must run after every baseUrl change, because zzUrl and utilUrl are copies taken at that
	 * moment rather than computed when read.
	 */
	private static void initUrls() {
		zzUrl = buildUrl("zz/");
		utilUrl = buildUrl("util/");
	}

	/**
	 * No separator is added. With a base ending in / the suffix zz/ yields base followed by zz/,
	 * while a base without the slash would join its last segment and zz/ with nothing between.
	 */
	private static String buildUrl(String suffix) {
		return baseUrl + suffix;
	}

	/**
	 * Joins name=value pairs with &, in list order, and skips a pair outright when its name or
	 * value is null. For a=1, b=null and c="x y" the result is a=1&c=x+y. An empty list, or one
	 * whose pairs are all skipped, gives an empty string.
	 */
	public static String buildQueryString(RequestParams parameters) {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		List<NameValuePair> list = parameters.getParams();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getName() == null || list.get(i).getValue() == null) {
				continue;
			}
			// first only flips once a pair is actually written, so skipped pairs at the start
			// never leave a leading &.
			if (first) {
				first = false;
			} else {
				sb.append("&");
			}
			// The one-argument URLEncoder.encode uses the platform default charset and form
			// encoding, so spaces become + rather than %20.
			sb.append(URLEncoder.encode(list.get(i).getName()) + "=" + URLEncoder.encode(list.get(i).getValue()));

		}
		return sb.toString();
	}

	/** 指向其他服务器的系统属性，以 / 结尾，如 -Dapi.base.url=http://127.0.0.1:8080/ ；未设置时用生产环境 */
	private static final String BASE_URL_PROPERTY = "api.base.url";
	/** 生产环境 */
	public static final String PROD_BASE_URL = "http://shop.example/";
	/** 测试环境 */
	public static final String TEST_BASE_URL = "http://t.products-test.service.example/";

	/** host */
	public static final String PROD_HOST = "service.example";
	public static final String TEST_HOST = "products-test.service.example";

	private static final boolean USE_TEST_SERVER = false;// 是否使用测试地址

	/**
	 * Empty until init or setBaseUrl runs; nothing in this class calls init on load, so callers
	 * must.
	 */
	public static String baseUrl = "";
	/**
	 * This ends with an empty merchantId value, and the two share strings end with an empty
	 * shareId. None of the three is rebuilt when baseUrl changes.
	 */
	public static String merchantUrl = "http://m.shop.example/index.php?_a=merchant&merchantId=";
	public static String shareUrl = "http://m.shop.example/index.php?_a=share&from=singlemessage&isappinstalled=1&shareId=";
	public static String shareUrlAlt="http://m.shop.example/index.php?_a=share&from=singlemessage&isappinstalled=1&shareId=";
	public static String zzUrl = "";
	public static String utilUrl = "";
	/**
	 * Set only by selectHost, so it stays empty after init alone.
	 */
	public static String host = "";

	/** 修改BaseUrl，地址改变时切换host */
	public static void setBaseUrl(String baseUrl) {
		// The class name is needed because the parameter shadows the field. The host switch runs
		// only when the address really changes, so passing the current baseUrl just rebuilds the
		// derived URLs.
		if (!ApiConstants.baseUrl.equals(baseUrl)) {
			// Any address other than exactly TEST_BASE_URL counts as production. A local base from
			// api.base.url selects PROD_HOST, and so would TEST_BASE_URL without its trailing
			// slash.
			selectHost(!TEST_BASE_URL.equals(baseUrl));
		}
		// Assigned before initUrls, which reads it.
		ApiConstants.baseUrl = baseUrl;
		initUrls();
	}

	/** 选择生产或测试host */
	private static void selectHost(boolean production) {
		String newHost = production ? PROD_HOST : TEST_HOST;
		if (!host.equals(newHost)) {
			host = newHost;
		}
	}

	/**
	 * These are plain int values, and several share a value: 5652 for aQ and aW, 1300 for W and
	 * aa, 5377 for aw, bq and b, and 5633 to 5637 for bF to bJ and c to g. Such pairs can't both
	 * be case labels in one switch and can't be told apart once passed around.
	 */
	public static final int CODE_1025_A = 1025;

	public static final int CODE_1026_B = 1026;

	public static final int CODE_1027_C = 1027;

	public static final int CODE_1028_D = 1028;

	public static final int CODE_1029_E = 1029;

	public static final int CODE_1030_F = 1030;

	public static final int CODE_1031_G = 1031;

	public static final int CODE_1032_H = 1032;

	public static final int CODE_1033_I = 1033;

	public static final int CODE_1281_J = 1281;

	public static final int CODE_1282_K = 1282;

	public static final int CODE_1283_L = 1283;

	public static final int CODE_1284_M = 1284;

	public static final int CODE_1285_N = 1285;

	public static final int CODE_1286_O = 1286;

	public static final int CODE_1287_P = 1287;

	public static final int CODE_1288_Q = 1288;

	public static final int CODE_1289_R = 1289;

	public static final int CODE_1296_S = 1296;

	public static final int CODE_1297_T = 1297;

	public static final int CODE_1298_U = 1298;

	public static final int CODE_1299_V = 1299;

	public static final int CODE_1300_W = 1300;

	public static final int CODE_1317_X = 1317;

	public static final int CODE_1318_Y = 1318;

	public static final int CODE_1319_Z = 1319;

	public static final int CODE_30000_a = 30000;

	public static final int CODE_4148_aA = 4148;

	public static final int CODE_4177_aB = 4177;

	public static final int CODE_4178_aC = 4178;

	public static final int CODE_4179_aD = 4179;

	public static final int CODE_4180_aE = 4180;

	public static final int CODE_8193_aF = 8193;

	public static final int CODE_8194_aG = 8194;

	public static final int CODE_5637_aH = 5637;

	public static final int CODE_5638_aI = 5638;

	public static final int CODE_5639_aJ = 5639;

	public static final int CODE_5640_aK = 5640;

	public static final int CODE_5641_aL = 5641;

	public static final int CODE_5904_aM = 5904;

	public static final int CODE_5905_aN = 5905;

	public static final int CODE_5906_aO = 5906;

	public static final int CODE_5907_aP = 5907;

	public static final int CODE_5652_aQ = 5652;

	public static final int CODE_5909_aR = 5909;

	public static final int CODE_5910_aS = 5910;

	public static final int CODE_5911_aT = 5911;

	public static final int CODE_5912_aU = 5912;

	public static final int CODE_5651_aV = 5651;

	public static final int CODE_5652_aW = 5652;

	public static final int CODE_5653_aX = 5653;

	public static final int CODE_5654_aY = 5654;

	public static final int CODE_5655_aZ = 5655;

	public static final int CODE_1300_aa = 1300;

	public static final int CODE_1301_ab = 1301;

	public static final int CODE_6_ac = 6;

	public static final int CODE_4103_ad = 4103;

	public static final int CODE_9_ae = 9;

	public static final int CODE_16_af = 16;

	public static final int CODE_17_ag = 17;

	public static final int CODE_18_ah = 18;

	public static final int CODE_19_ai = 19;

	public static final int CODE_20_aj = 20;

	public static final int CODE_21_ak = 21;

	public static final int CODE_22_al = 22;

	public static final int CODE_23_am = 23;

	public static final int CODE_24_an = 24;

	public static final int CODE_25_ao = 25;

	public static final int CODE_32_ap = 32;

	public static final int CODE_4097_aq = 4097;

	public static final int CODE_4098_ar = 4098;

	public static final int CODE_4099_as = 4099;

	public static final int CODE_4100_at = 4100;

	public static final int CODE_4101_au = 4101;

	public static final int CODE_4102_av = 4102;

	public static final int CODE_5377_aw = 5377;

	public static final int CODE_4145_ax = 4145;

	public static final int CODE_4146_ay = 4146;

	public static final int CODE_4147_az = 4147;

	public static final int CODE_5656_ba = 5656;

	public static final int CODE_5657_bb = 5657;

	public static final int CODE_20481_bc = 20481;

	public static final int CODE_5665_bd = 5665;

	public static final int CODE_5666_be = 5666;

	public static final int CODE_4369_bf = 4369;

	public static final int CODE_4609_bg = 4609;

	public static final int CODE_4610_bh = 4610;

	public static final int CODE_4611_bi = 4611;

	public static final int CODE_6145_bj = 6145;

	public static final int CODE_6146_bk = 6146;

	public static final int CODE_6147_bl = 6147;

	public static final int CODE_4865_bm = 4865;

	public static final int CODE_4866_bn = 4866;

	public static final int CODE_4867_bo = 4867;

	public static final int CODE_5121_bp = 5121;

	public static final int CODE_5377_bq = 5377;

	public static final String SEARCH_FRISHS = "search_frishs";

	public static final int CODE_5889_bs = 5889;

	public static final int CODE_5890_bt = 5890;

	public static final int CODE_5891_bu = 5891;

	public static final int CODE_5892_bv = 5892;

	public static final String MY_CHAT = "my_chat";

	public static final int CODE_6145_bx = 6145;

	public static final int CODE_6146_by = 6146;

	public static final int CODE_6147_bz = 6147;

	public static final int CODE_6148_bA = 6148;

	public static final int CODE_6401_bB = 6401;

	public static final int CODE_6402_bC = 6402;

	public static final int CODE_6403_bD = 6403;

	public static final int CODE_6404_bE = 6404;

	public static final int CODE_5633_bF = 5633;

	public static final int CODE_5634_bG = 5634;

	public static final int CODE_5635_bH = 5635;

	public static final int CODE_5636_bI = 5636;

	public static final int CODE_5637_bJ = 5637;

	public static final int CODE_0_bK = 0;

	/** 失败的操作码：网络连接超时 */
	public static final int CODE_1048577_bL = 1048577;

	/**
	 * CODE_1048577_bL above equals 0x100001, the code NetworkRequest writes after a network error.
	 */
	public static final int CODE_5377_b = 5377;

	public static final int CODE_5633_c = 5633;

	public static final int CODE_5634_d = 5634;

	public static final int CODE_5635_e = 5635;

	public static final int CODE_5636_f = 5636;

	public static final int CODE_5637_g = 5637;

	public static final int CODE_517_h = 517;

	public static final int CODE_518_i = 518;

	public static final int CODE_8209_j = 8209;

	public static final int CODE_519_k = 519;

	public static final int CODE_529_l = 529;

	public static final int CODE_520_m = 520;

	public static final int CODE_521_n = 521;

	public static final int CODE_528_o = 528;

	public static final int CODE_257_p = 257;

	public static final int CODE_258_q = 258;

	public static final int CODE_259_r = 259;

	public static final int CODE_260_s = 260;

	public static final int CODE_513_t = 513;

	public static final int CODE_514_u = 514;

	public static final int CODE_769_v = 769;

	public static final int CODE_770_w = 770;

	public static final int CODE_771_x = 771;

	public static final int CODE_772_y = 772;

	public static final int CODE_773_z = 773;

}
