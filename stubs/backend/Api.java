/*
 * Part of the backend stand-in (stands in for the app's backend logic): routes "zz/" requests by
 * _c/_a (case-insensitive) to one handler each, answers from the stored data of Data, and wraps
 * every answer in the envelope {"result", "message", "data"}. Also issues the captcha codes and
 * holds the uploaded files and the HTML pages (agreement, rule, article, menu, ...) served by
 * BackendServer.
 */
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Api {

	private static final int PAGE = 10;
	private static final SecureRandom RANDOM = new SecureRandom();
	/** Points for actions; registration bonus. */
	private static final int POINTS_SHARE = 10, POINTS_COMMENT = 2, POINTS_SIGN = 5, POINTS_REGISTER = 200;

	/** A refused request: result code and message. */
	static final class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** One request: merged parameters, uploads, and the message of a success. */
	private final class Req {
		final Map<String, String> p;
		final Map<String, Multipart.Upload> files;
		String message = "操作成功";

		Req(Map<String, String> p, Map<String, Multipart.Upload> files) {
			this.p = p;
			this.files = files;
		}

		/** Parameter text; missing or "null" gives "". */
		String s(String name) {
			String v = p.get(name);
			return v == null || "null".equals(v) ? "" : v.trim();
		}

		int i(String name, int def) {
			try {
				return Integer.parseInt(s(name));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		double num(String name) {
			try {
				return Double.parseDouble(s(name));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		/** The caller's uid when the session is valid, else null. */
		String viewer() {
			String uid = d.sessions.get(s("sid"));
			return uid != null && d.user(uid) != null ? uid : null;
		}

		/** The caller's uid; 1015 without a session, 2015 for a revoked or unknown one. */
		String login() {
			String sid = s("sid");
			if (sid.isEmpty()) {
				throw new Fail(1015, "您没有登录,请登录");
			}
			String uid = viewer();
			if (uid == null) {
				throw new Fail(2015, "登录已失效,请重新登录");
			}
			return uid;
		}

		<T> List<T> page(List<T> all) {
			return slice(all, Math.max(1, i("page", 1)), PAGE);
		}
	}

	private final Data d;
	private final String base;

	Api(Data d, String base) {
		this.d = d;
		this.base = base;
		for (JSONObject m : d.table("messages")) {
			put(m, "msgId", d.newId());
		}
	}

	// ------------------------------------------------------------------ dispatch

	synchronized String handle(Map<String, String> params, Map<String, Multipart.Upload> uploads) {
		Req r = new Req(params, uploads);
		String route = r.s("_c").toLowerCase() + "/" + r.s("_a").toLowerCase();
		int code = 0;
		String message;
		JSONObject data;
		try {
			data = route(route, r);
			message = r.message;
		} catch (Fail f) {
			code = f.code;
			message = f.getMessage();
			data = new JSONObject();
		}
		return o("result", code, "message", message, "data", data).toString();
	}

	private JSONObject route(String route, Req r) {
		switch (route) {
		// A. start-up, city, home header
		case "zz/on": return on(r);
		case "version/index": return url(copy(d.config.optJSONObject("version")), "link");
		case "zz/city": return city(r);
		case "zz/cities": return cities();
		case "zz/indexbase": return indexBase(r);
		case "zz/getpopupactivity": return popUp(r);
		// B. account
		case "user/rawtoken": return rawToken(r);
		case "user/pwdlogin": return pwdLogin(r);
		case "user/getlogincode": return sendCode(r, "login", true);
		case "user/loginbycodephone": return login(userByPhone(checkCode(r, "login", r.s("phone"), 1012)), r);
		case "user/thirdpartlogin": return thirdPartLogin(r);
		case "user/getregcode": return sendCode(r, "reg", false);
		case "user/checkregcode": return keyFor(r, "reg", r.s("phone"));
		case "user/regsetpwd": return register(r);
		case "user/getforgetcode": return sendCode(r, "forget", true);
		case "user/checkforgetcode": return keyFor(r, "forget", r.s("phone"));
		case "user/forgetresetpwd": return resetPassword(r);
		case "user/modifypwd": return modifyPassword(r);
		case "user/getoriginalphonecode": return originalPhoneCode(r);
		case "user/validateoriginalphone": return validateOriginalPhone(r);
		case "user/getmodifiedphonecode":
		case "user/bindphonegetcode": r.login(); return sendCode(r, "new", false);
		case "user/modifyuserphone": return changePhone(r, true);
		case "user/bindphonebynew": return changePhone(r, false);
		case "info/senduseremailcode": return emailCode(r, false);
		case "info/sendnewemailcode": return emailCode(r, true);
		// C. profile and follow graph
		case "user/userinfo": return userInfo(r);
		case "user/update": return update(r);
		case "user/head": r.login(); return o("url", store(r.files.get("pic"), "没有收到图片"));
		case "user/infonumber": return infoNumber(r);
		case "zz/getshareappinfo": return url(url(copy(d.config.optJSONObject("shareApp")), "url"), "firstImg");
		case "user/userbaseinfo": return userBaseInfo(r);
		case "user/attention": return attention(r);
		case "user/attentionfanslist": return fansList(r);
		case "user/searchuser": return searchUser(r);
		case "user/userbriefinfo": return briefInfo(r);
		// D. messages
		case "user/messages": return messages(r);
		case "user/messagetypelist": return messageTypes(r);
		case "user/deletemessage": return changeMessages(r, true, false);
		case "user/emptymessages": return changeMessages(r, true, true);
		case "user/readmessages": return changeMessages(r, false, false);
		// E. collections and praise
		case "user/usercollection": return collection(r);
		case "user/multicancellove": return cancelLoves(r);
		case "user/love": return love(r);
		case "zz/praise": return praise(r);
		case "share/praise":
		case "user/praise": return praiseShare(r);
		// F. points, mall, lottery, sign-in, address, feedback
		case "user/userpoint": return userPoint(r);
		case "zz/pointsmall": return pointsMall(r);
		case "zz/goods": return goods(r);
		case "user/exchangegoods": return exchange(r);
		case "user/exchangegoodsfinished": return exchangeFinished(r);
		case "user/userexchangegoods": return orders(r, "exchange");
		case "zz/lottery": return lottery(r);
		case "user/drawlottery": return drawLottery(r);
		case "user/userlotteries": return orders(r, "lottery");
		case "user/signin": return signIn(r);
		case "user/usersignin": return signInfo(r, new SimpleDateFormat("yyyy-M").format(new Date()));
		case "user/usermonthsignin": return signInfo(r, r.s("month"));
		case "user/savereceiver": return saveReceiver(r);
		case "advise/advise": return advise(r);
		case "fans/share": return fansShare(r);
		case "fans/sharefinished": return fansShareFinished(r);
		// G. merchants, themes, comments on themes and articles
		case "zz/indexmerchant": return merchantList(r, false);
		case "zz/categroymerchant": return merchantList(r, true);
		case "zz/regionsearchlist": return regions(r);
		case "zz/categorysearchlist": return categoryFilter();
		case "zz/sortsearchlist": return o("sorts", d.config.optJSONArray("sorts"));
		case "zz/search": return search(r);
		case "zz/hotsearchlist": return o("hotSearchs", d.config.optJSONObject("hotSearch").optJSONArray(r.s("type")) != null ? d.config.optJSONObject("hotSearch").optJSONArray(r.s("type")) : new JSONArray());
		case "zz/mapmerchant": return mapMerchant(r);
		case "zz/merchantdetail": return merchantDetail(r);
		case "share/merchantshares": return merchantShares(r);
		case "zz/merchantshare": return timeline(r.page(sharesOf("merchantId", r.s("merchantId"))), r.viewer());
		case "zz/themecategories": return themeCategories(r);
		case "zz/merchantthemes": return merchantThemes(r);
		case "zz/thememerchants": return themeMerchants(r);
		case "zz/themedetail": return themeDetail(r);
		case "user/articlecomments": return comments(r, "2".equals(r.s("type")) ? "theme" : "article", r.s("articleId"));
		case "user/commentarticle": return commentArticle(r);
		// H. discover
		case "share/sharebase": return shareBase(r);
		case "zz/topiclist": return topicList(r);
		case "zz/topicdetail": return topicDetail(r);
		case "share/shares": return shares(r);
		case "share/usershares": return shareList(r.page(sharesOf("uid", r.s("shareUserId"))), r.viewer(), false);
		case "user/usershares": return timeline(r.page(sharesOf("uid", r.s("shareUserId"))), r.viewer());
		case "share/sharedetail": return shareObj(viewShare(r), r.viewer(), true, false);
		case "zz/sharedetail": return timelineItem(viewShare(r), r.viewer());
		case "share/deleteshare":
		case "user/deleteshare": return deleteShare(r);
		case "share/sharemessagetip":
		case "zz/sharemessagetip": return shareMessageTip(r);
		case "share/sharemessage":
		case "zz/sharemessage": return shareMessages(r);
		case "share/sharepraise": return sharePraise(r);
		case "share/commentdetail": return comments(r, "share", r.s("shareId"));
		case "share/comment": return commentShare(r);
		case "share/deletecomment": return deleteComment(r);
		case "share/sharefilters": return shareFilters();
		case "zz/share": return timeline(r.page(sharesOf("cityId", r.s("city"))), r.viewer());
		// I. information
		case "zz/articlecategories": return articleCategories(r);
		case "zz/articlelist": return articleList(r, r.s("categoryId"));
		case "zz/indexinfo": return articleList(r, "");
		case "zz/article": return article(r);
		// J. publishing
		case "zz/paster": return paster();
		case "zz/sharemerchant": return shareMerchant(r);
		case "zz/sharedish": return shareDish(r);
		case "share/hotsharetags": return hotTags(r);
		case "share/share": return publish(r);
		case "share/shareimages": return uploadImages(r);
		case "share/sharevideo": return uploadVideo(r);
		default: throw new Fail(1, "未知接口 " + route);
		}
	}

	// ------------------------------------------------------------------ A. start-up, city, home

	private JSONObject on(Req r) {
		String did = r.s("did");
		if (did.isEmpty() || !d.devices.containsKey(did)) {
			did = did.isEmpty() ? hex(15) : did;
			d.devices.put(did, new JSONObject());
		}
		return o("did", did, "startPage", url(d.config.optString("startPage")));
	}

	private JSONObject cityObj(JSONObject c) {
		return o("cityId", c.optString("cityId"), "name", c.optString("name"), "lat", c.optString("lat"), "lng", c.optString("lng"), "img", url(c.optString("img")));
	}

	private JSONObject city(Req r) {
		String name = r.s("name");
		for (JSONObject c : d.table("cities")) {
			if (!name.isEmpty() && name.startsWith(c.optString("name"))) {
				return o("city", cityObj(c));
			}
		}
		r.message = "该城市暂未开通";
		return o("city", o("cityId", "", "name", name, "lat", "", "lng", "", "img", ""));
	}

	private JSONObject cities() {
		List<JSONObject> hot = new ArrayList<JSONObject>();
		Map<String, List<JSONObject>> all = new TreeMap<String, List<JSONObject>>();
		for (JSONObject c : d.table("cities")) {
			if (c.optInt("hot") == 1) {
				hot.add(cityObj(c));
			}
			String initial = c.optString("initial");
			if (!all.containsKey(initial)) {
				all.put(initial, new ArrayList<JSONObject>());
			}
			all.get(initial).add(cityObj(c));
		}
		JSONObject groups = new JSONObject();
		for (Map.Entry<String, List<JSONObject>> e : all.entrySet()) {
			put(groups, e.getKey(), arr(e.getValue()));
		}
		return o("cities", o("hotCities", arr(hot), "allCities", groups));
	}

	private JSONObject indexBase(Req r) {
		String cityId = r.s("city");
		List<JSONObject> cats = new ArrayList<JSONObject>();
		for (JSONObject c : d.where("categories", "kind", "merchant")) {
			cats.add(0, o("categoryId", c.optString("categoryId"), "categoryName", c.optString("name"), "categoryIcon", url(c.optString("icon")),
					"smallIcon", url(c.optString("icon")), "regionId", c.optString("regionId"), "isActivity", c.optString("isActivity", "0"), "sortId", "1"));
		}
		List<JSONObject> themes = new ArrayList<JSONObject>();
		for (JSONObject t : d.where("themes", "cityId", cityId)) {
			themes.add(o("themeId", t.optString("themeId"), "title", t.optString("title"), "smallImage", img("t", t.optString("themeId"), "s")));
		}
		List<JSONObject> acts = new ArrayList<JSONObject>();
		for (JSONObject a : d.where("articles", "cityId", cityId, "banner", "1")) {
			acts.add(o("articleId", a.optString("articleId"), "activityImage", img("a", a.optString("articleId"), "b"), "url", articleUrl(a)));
		}
		JSONObject c = d.find("cities", "cityId", cityId);
		return o("categories", arr(cats), "themes", arr(themes), "activities", arr(acts), "backgroundImage", c == null ? "" : url(c.optString("img")));
	}

	private JSONObject popUp(Req r) {
		List<JSONObject> list = d.where("articles", "cityId", r.s("cityid"), "popup", "1");
		if (list.isEmpty()) {
			return o("articleId", "", "activityImage", "", "url", "");
		}
		JSONObject a = list.get(0);
		return o("articleId", a.optString("articleId"), "activityImage", img("a", a.optString("articleId"), "p"), "url", articleUrl(a));
	}

	// ------------------------------------------------------------------ B. account

	private JSONObject device(Req r) {
		String did = r.s("did");
		JSONObject dev = d.devices.get(did);
		if (dev == null) {
			dev = new JSONObject();
			d.devices.put(did, dev);
		}
		return dev;
	}

	private JSONObject rawToken(Req r) {
		String token = hex(16);
		put(device(r), "token", token);
		d.tokens.add(token);
		return o("token", token);
	}

	/** Decrypts a field sent through CryptoUtils.encrypt with one of the tokens issued. */
	private String decrypt(Req r, String field) {
		String value = r.s(field);
		if (value.isEmpty()) {
			return "";
		}
		List<String> keys = new ArrayList<String>();
		keys.add(device(r).optString("token"));
		for (int i = d.tokens.size() - 1; i >= 0; i--) {
			keys.add(d.tokens.get(i));
		}
		byte[] raw;
		try {
			raw = Base64.getDecoder().decode(value);
		} catch (IllegalArgumentException e) {
			throw new Fail(1, "参数格式错误");
		}
		for (String token : keys) {
			if (token.isEmpty() || raw.length < 32) {
				continue;
			}
			try {
				byte[] key = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(raw, 0, 16));
				String plain = new String(cipher.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
				if (plain.indexOf('\uFFFD') < 0) {
					return plain;
				}
			} catch (Exception e) {
				// not this token
			}
		}
		throw new Fail(1, "参数解密失败,请重试");
	}

	private JSONObject login(JSONObject u, Req r) {
		String sid = hex(16);
		d.sessions.put(sid, u.optString("uid"));
		return o("uid", u.optString("uid"), "sid", sid, "key", "", "nick", u.optString("nick"), "avatar", url(u.optString("avatar")),
				"phone", u.optString("phone"), "signature", u.optString("signature"));
	}

	private JSONObject userByPhone(String phone) {
		JSONObject u = phone.isEmpty() ? null : d.find("users", "phone", phone);
		if (u == null) {
			throw new Fail(1, "该手机号未注册");
		}
		return u;
	}

	private JSONObject pwdLogin(Req r) {
		String phone = decrypt(r, "phone");
		String password = decrypt(r, "password");
		JSONObject dev = device(r);
		if (dev.optInt("fails") >= 2) {
			String captcha = dev.optString("captcha");
			dev.remove("captcha");
			if (captcha.isEmpty() || !captcha.equalsIgnoreCase(r.s("code"))) {
				throw new Fail(2011, "请输入正确的验证码");
			}
		}
		JSONObject u = phone.isEmpty() ? null : d.find("users", "phone", phone);
		if (u == null || !u.optString("password").equals(password)) {
			put(dev, "fails", dev.optInt("fails") + 1);
			throw new Fail(1, "手机号或密码错误");
		}
		put(dev, "fails", 0);
		r.message = "登录成功";
		return login(u, r);
	}

	/** Issues a 6-digit code to the phone (logged as the SMS). */
	private JSONObject sendCode(Req r, String purpose, boolean mustExist) {
		String phone = r.s("phone");
		if (!phone.matches("1\\d{10}")) {
			throw new Fail(1, "请输入正确的手机号");
		}
		JSONObject u = d.find("users", "phone", phone);
		if (mustExist && u == null) {
			throw new Fail(1, "该手机号未注册");
		}
		if (!mustExist && u != null) {
			throw new Fail(1, "该手机号已被注册");
		}
		issue(purpose, phone);
		r.message = "验证码已发送";
		return new JSONObject();
	}

	private void issue(String purpose, String phone) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		d.codes.put(purpose + ":" + phone, o("code", code));
		BackendServer.sms(phone, purpose, code);
	}

	/** Checks and consumes the code of purpose for phone; returns the phone. */
	private String checkCode(Req r, String purpose, String phone, int failCode) {
		JSONObject c = d.codes.get(purpose + ":" + phone);
		if (c == null || !c.optString("code").equals(r.s("code")) || r.s("code").isEmpty()) {
			throw new Fail(failCode, "验证码错误");
		}
		d.codes.remove(purpose + ":" + phone);
		return phone;
	}

	/** After a right code, a key that the next step must echo. */
	private JSONObject keyFor(Req r, String purpose, String phone) {
		checkCode(r, purpose, phone, 1);
		String key = hex(8);
		JSONObject u = d.find("users", "phone", phone);
		String uid = u == null ? "" : u.optString("uid");
		d.codes.put(purpose + "key:" + key, o("phone", phone, "uid", uid));
		return o("key", key, "uid", uid, "sid", "", "nick", "", "avatar", "", "phone", phone, "signature", "");
	}

	private JSONObject chained(Req r, String purpose) {
		JSONObject k = d.codes.remove(purpose + "key:" + r.s("key"));
		if (k == null) {
			throw new Fail(1, "验证已过期,请重新获取验证码");
		}
		return k;
	}

	private static String checkPassword(String password) {
		if (password.length() < 6) {
			throw new Fail(1, "密码至少6位");
		}
		return password;
	}

	private JSONObject register(Req r) {
		String password = checkPassword(decrypt(r, "password"));
		JSONObject k = chained(r, "reg");
		String phone = k.optString("phone");
		if (d.find("users", "phone", phone) != null) {
			throw new Fail(1, "该手机号已被注册");
		}
		JSONObject u = newUser("用户" + phone.substring(phone.length() - 4));
		put(u, "phone", phone);
		put(u, "password", password);
		r.message = "注册成功";
		return login(u, r);
	}

	private JSONObject newUser(String nick) {
		String uid = d.newId();
		JSONObject u = d.add("users", o("uid", uid, "phone", "", "password", "", "nick", nick, "sex", 1, "birthday", "", "city", "",
				"email", "", "weibo", "", "signature", "", "avatar", "img/avatar.png"));
		d.addPoints(uid, "注册奖励", "欢迎加入", POINTS_REGISTER, 0, "register");
		return u;
	}

	private JSONObject thirdPartLogin(Req r) {
		String type = r.s("type");
		String openId = decrypt(r, "uid");
		String token = decrypt(r, "accessToken");
		String unionId = "3".equals(type) ? decrypt(r, "unionid") : "";
		String id = unionId.isEmpty() ? openId : unionId;
		if (id.isEmpty() || token.isEmpty() || !type.matches("[123]")) {
			throw new Fail(1, "授权信息不完整");
		}
		JSONObject u = d.find("users", "social" + type, id);
		if (u == null) {
			u = newUser(new String[] {"QQ用户", "微博用户", "微信用户"}[Integer.parseInt(type) - 1] + id.substring(0, Math.min(4, id.length())));
			put(u, "social" + type, id);
		}
		r.message = "登录成功";
		return login(u, r);
	}

	private JSONObject resetPassword(Req r) {
		String password = checkPassword(decrypt(r, "password"));
		JSONObject k = chained(r, "forget");
		JSONObject u = d.find("users", "phone", k.optString("phone"));
		if (u == null) {
			throw new Fail(1, "用户不存在");
		}
		put(u, "password", password);
		r.message = "修改密码成功";
		return new JSONObject();
	}

	private JSONObject modifyPassword(Req r) {
		String uid = r.login();
		JSONObject u = d.user(uid);
		String oldPwd = decrypt(r, "oldPwd");
		String newPwd = checkPassword(decrypt(r, "newPwd"));
		if (!u.optString("password").equals(oldPwd)) {
			throw new Fail(1, "原密码错误");
		}
		put(u, "password", newPwd);
		d.sessions.remove(r.s("sid"));
		d.revoked.add(r.s("sid"));
		r.message = "修改成功";
		return login(u, r);
	}

	private JSONObject originalPhoneCode(Req r) {
		JSONObject u = d.user(r.login());
		if (u.optString("phone").isEmpty()) {
			throw new Fail(1, "尚未绑定手机号");
		}
		issue("old", u.optString("phone"));
		r.message = "验证码已发送";
		return new JSONObject();
	}

	private JSONObject validateOriginalPhone(Req r) {
		JSONObject u = d.user(r.login());
		JSONObject k = keyFor(r, "old", u.optString("phone"));
		return o("key", k.optString("key"));
	}

	private JSONObject changePhone(Req r, boolean withKey) {
		JSONObject u = d.user(r.login());
		String phone = r.s("phone");
		if (withKey && !chained(r, "old").optString("uid").equals(u.optString("uid"))) {
			throw new Fail(1, "验证已过期,请重新验证原手机号");
		}
		checkCode(r, "new", phone, 1);
		if (d.find("users", "phone", phone) != null) {
			throw new Fail(1, "该手机号已被注册");
		}
		put(u, "phone", phone);
		r.message = "绑定成功";
		return new JSONObject();
	}

	private JSONObject emailCode(Req r, boolean newEmail) {
		JSONObject u = d.user(r.login());
		String email = newEmail ? r.s("email") : u.optString("email");
		if (email.isEmpty()) {
			throw new Fail(1, "尚未绑定邮箱");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		d.codes.put("email:" + email, o("code", code));
		BackendServer.sms(email, "email", code);
		return new JSONObject();
	}

	// ------------------------------------------------------------------ C. profile, follow graph

	private JSONObject userInfo(Req r) {
		JSONObject u = d.user(r.login());
		String avatar = url(u.optString("avatar"));
		return o("avatar", avatar, "avatarUrl", avatar, "nick", u.optString("nick"), "nickName", u.optString("nick"), "sex", u.optInt("sex"),
				"isGirl", u.optInt("sex") == 1 ? 0 : 1, "city", u.optString("city"), "area", u.optString("city"), "birthday", u.optString("birthday"),
				"phone", u.optString("phone"), "email", u.optString("email"), "weibo", u.optString("weibo"),
				"signature", u.optString("signature"), "sign", u.optString("signature"));
	}

	private JSONObject update(Req r) {
		JSONObject u = d.user(r.login());
		boolean changed = false;
		for (String field : new String[] {"nick", "sex", "birthday", "city", "avatar", "signature"}) {
			if (!r.p.containsKey(field)) {
				continue;
			}
			String v = r.s(field);
			if ("nick".equals(field) && v.isEmpty()) {
				throw new Fail(1, "昵称不能为空");
			}
			put(u, field, "sex".equals(field) ? (Object) ("1".equals(v) ? 1 : 0) : v);
			changed = true;
		}
		if (!changed) {
			throw new Fail(1, "没有要修改的内容");
		}
		r.message = "修改成功";
		return new JSONObject();
	}

	private JSONObject infoNumber(Req r) {
		String uid = r.login();
		int unread = 0;
		for (JSONObject m : d.where("messages", "toUid", uid)) {
			unread += "0".equals(m.optString("status")) ? 1 : 0;
		}
		int[] loves = new int[5];
		JSONObject latest = null;
		for (JSONObject x : d.where("reactions", "uid", uid, "kind", "love")) {
			loves[x.optInt("type")]++;
			latest = latest == null ? x : latest;
		}
		String level = String.valueOf(d.level(uid));
		String points = String.valueOf(d.balance(uid));
		String shares = String.valueOf(sharesOf("uid", uid).size());
		String following = String.valueOf(d.count("follows", "from", uid));
		String fans = String.valueOf(d.count("follows", "to", uid));
		int signed = signedOn(uid, Data.today()) ? 1 : 0;
		JSONObject u = d.user(uid);
		return o("messages", String.valueOf(unread), "unreadMsgCount", String.valueOf(unread), "myLeftPoint", points, "points", points,
				"myLevel", level, "level", level, "collectionCount", String.valueOf(loves[1] + loves[2] + loves[3] + loves[4]),
				"shareCount", shares, "albumCount", shares, "articleLoveCount", String.valueOf(loves[2]), "merchantLoveCount", String.valueOf(loves[1]),
				"themeLoveCount", String.valueOf(loves[3]), "diaryLoveCount", String.valueOf(loves[4]), "chatCount", "0",
				"attentionCount", following, "fansCount", fans, "isSign", signed, "signState", String.valueOf(signed), "status", "0", "msg", "",
				"backgroundUrl", url(u.optString("centerImage", "img/bg.png")),
				"collectionSourceId", latest == null ? "" : latest.optString("targetId"), "collectionTypeId", latest == null ? "" : latest.optString("type"),
				"collectionTitle", latest == null ? "" : targetTitle(latest), "collectionCover", latest == null ? "" : targetCover(latest));
	}

	private String targetTitle(JSONObject reaction) {
		JSONObject t = target(reaction.optInt("type"), reaction.optString("targetId"));
		return t == null ? "" : t.optString(t.has("name") ? "name" : t.has("title") ? "title" : "content");
	}

	private String targetCover(JSONObject reaction) {
		String id = reaction.optString("targetId");
		switch (reaction.optInt("type")) {
		case 1: return img("m", id, "");
		case 2: return img("a", id, "s");
		case 3: return img("t", id, "s");
		default:
			JSONObject s = d.find("shares", "shareId", id);
			return s == null ? "" : firstImage(s);
		}
	}

	private JSONObject userBaseInfo(Req r) {
		JSONObject u = d.user(r.s("targetUserId"));
		if (u == null) {
			throw new Fail(1, "用户不存在");
		}
		String uid = u.optString("uid");
		return o("userId", uid, "userNick", u.optString("nick"), "userLevel", String.valueOf(d.level(uid)), "userAvatar", url(u.optString("avatar")),
				"shareCount", String.valueOf(sharesOf("uid", uid).size()), "userCenterImage", url(u.optString("centerImage", "img/bg.png")),
				"attentionCount", String.valueOf(d.count("follows", "from", uid)), "fansCount", String.valueOf(d.count("follows", "to", uid)),
				"isAttention", d.follows(r.viewer(), uid) ? "1" : "0", "userSignature", u.optString("signature"));
	}

	/** 1 = not following, 2 = following, 3 = mutual. */
	private int relation(String viewer, String other) {
		return !d.follows(viewer, other) ? 1 : d.follows(other, viewer) ? 3 : 2;
	}

	private JSONObject attention(Req r) {
		String uid = r.login();
		String target = r.s("targetUserId");
		if (d.user(target) == null) {
			throw new Fail(1, "用户不存在");
		}
		if (target.equals(uid)) {
			throw new Fail(1, "不能关注自己");
		}
		boolean follow = !"2".equals(r.s("type"));
		Iterator<JSONObject> it = d.table("follows").iterator();
		while (it.hasNext()) {
			JSONObject f = it.next();
			if (f.optString("from").equals(uid) && f.optString("to").equals(target)) {
				it.remove();
			}
		}
		if (follow) {
			d.add("follows", o("from", uid, "to", target, "time", Data.now()));
			d.message(target, uid, 1, "新粉丝", d.user(uid).optString("nick") + " 关注了你", null);
		}
		r.message = follow ? "关注成功" : "已取消关注";
		return o("targetUserId", target, "type", relation(uid, target));
	}

	private JSONObject personItem(JSONObject u, String viewer) {
		String uid = u.optString("uid");
		return o("userAvatar", url(u.optString("avatar")), "userId", uid, "userNick", u.optString("nick"), "userLevel", d.level(uid),
				"type", String.valueOf(relation(viewer, uid)));
	}

	private JSONObject fansList(Req r) {
		String viewer = r.viewer();
		String target = r.s("targetUserId").isEmpty() ? r.login() : r.s("targetUserId");
		boolean fans = "2".equals(r.s("type"));
		List<JSONObject> users = new ArrayList<JSONObject>();
		for (JSONObject f : d.where("follows", fans ? "to" : "from", target)) {
			JSONObject u = d.user(f.optString(fans ? "from" : "to"));
			if (u != null) {
				users.add(personItem(u, viewer));
			}
		}
		return o("userList", arr(r.page(users)));
	}

	private JSONObject searchUser(Req r) {
		String keyword = r.s("keyword");
		List<JSONObject> users = new ArrayList<JSONObject>();
		for (JSONObject u : d.where("users")) {
			if (!keyword.isEmpty() && (u.optString("nick").contains(keyword) || u.optString("phone").equals(keyword))) {
				users.add(personItem(u, r.viewer()));
			}
		}
		return o("userList", arr(r.page(users)));
	}

	private JSONObject briefInfo(Req r) {
		List<JSONObject> users = new ArrayList<JSONObject>();
		for (String id : r.s("targetUserIds").split(",")) {
			JSONObject u = d.user(id.trim());
			if (u != null) {
				users.add(o("userId", u.optString("uid"), "userNick", u.optString("nick"), "userAvatar", url(u.optString("avatar"))));
			}
		}
		return o("users", arr(users));
	}

	// ------------------------------------------------------------------ D. messages

	private JSONObject messages(Req r) {
		String uid = r.login();
		// The message centre asks with type 0 for every type (MessageCenterActivity.ALL_TYPES).
		List<JSONObject> rows = r.s("type").isEmpty() || "0".equals(r.s("type")) ? d.where("messages", "toUid", uid) : d.where("messages", "toUid", uid, "type", r.s("type"));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : r.page(rows)) {
			JSONObject from = d.user(m.optString("fromUid"));
			JSONObject share = d.find("shares", "shareId", m.optString("shareId"));
			out.add(o("msgId", m.optString("msgId"), "title", m.optString("title"), "content", m.optString("content"), "timeStr", m.optString("time"),
					"status", m.optString("status"), "from", from == null ? "系统" : from.optString("nick"), "type", m.optInt("type"),
					"fromUserName", from == null ? "系统" : from.optString("nick"), "fromUserAvatar", from == null ? url("img/logo.png") : url(from.optString("avatar")),
					"fromUserLevel", from == null ? 1 : d.level(from.optString("uid")),
					"typeData", o("targetId", m.optInt("targetId"), "shareId", m.optInt("shareId"), "type", m.optInt("type"),
							"msgImage", share == null ? "" : firstImage(share), "url", m.optString("url").isEmpty() ? "" : url(m.optString("url")),
							"activityTitle", m.optString("activityTitle"), "merchantName", m.optString("merchantName"), "commentId", m.optString("commentId"))));
			put(m, "status", "1");
		}
		return o("messages", arr(out));
	}

	private static final String[][] MESSAGE_TYPES = {{"0", "互动"}, {"1", "通知"}, {"2", "资讯"}, {"4", "专题"}};

	private JSONObject messageTypes(Req r) {
		String uid = r.login();
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (String[] t : MESSAGE_TYPES) {
			out.add(o("typeName", t[1], "type", Integer.parseInt(t[0]), "notReadCount", d.count("messages", "toUid", uid, "type", t[0], "status", "0")));
		}
		return o("messageTypeList", arr(out));
	}

	private JSONObject changeMessages(Req r, boolean delete, boolean all) {
		String uid = r.login();
		Set<String> ids = new HashSet<String>();
		for (String id : r.s("msgIds").split(",")) {
			ids.add(id.trim());
		}
		for (JSONObject m : d.where("messages", "toUid", uid)) {
			if (all ? r.s("type").isEmpty() || r.s("type").equals(m.optString("type")) : ids.contains(m.optString("msgId"))) {
				put(m, delete ? "deleted" : "status", "1");
			}
		}
		return new JSONObject();
	}

	// ------------------------------------------------------------------ E. collections, praise

	/** The collectable thing of type 1 merchant, 2 article, 3 theme, 4 post, or null. */
	private JSONObject target(int type, String id) {
		switch (type) {
		case 1: return d.find("merchants", "merchantId", id);
		case 2: return d.find("articles", "articleId", id);
		case 3: return d.find("themes", "themeId", id);
		case 4: return d.find("shares", "shareId", id);
		default: return null;
		}
	}

	private JSONObject collection(Req r) {
		String uid = r.login();
		int type = Math.max(1, Math.min(4, r.i("type", 4)));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject x : r.page(d.where("reactions", "uid", uid, "kind", "love", "type", String.valueOf(type)))) {
			JSONObject t = target(type, x.optString("targetId"));
			if (t == null) {
				continue;
			}
			if (type == 1) {
				out.add(merchantItem(t, r));
			} else if (type == 2) {
				out.add(articleItem(t));
			} else if (type == 3) {
				out.add(themeItem(t));
			} else {
				JSONObject a = d.user(t.optString("uid"));
				out.add(o("shareId", t.optString("shareId"), "avatar", url(a.optString("avatar")), "nick", a.optString("nick"),
						"level", String.valueOf(d.level(a.optString("uid"))), "timeStr", t.optString("date"), "firstImage", firstImage(t),
						"content", t.optString("content")));
			}
		}
		return o("type", type, new String[] {"merchants", "articles", "themes", "diary"}[type - 1], arr(out));
	}

	private JSONObject cancelLoves(Req r) {
		String uid = r.login();
		Set<String> ids = new HashSet<String>(Arrays.asList(r.s("targetIds").replace(" ", "").split(",")));
		Iterator<JSONObject> it = d.table("reactions").iterator();
		while (it.hasNext()) {
			JSONObject x = it.next();
			if (x.optString("uid").equals(uid) && "love".equals(x.optString("kind")) && x.optString("type").equals(r.s("type")) && ids.contains(x.optString("targetId"))) {
				it.remove();
			}
		}
		r.message = "已取消收藏";
		return new JSONObject();
	}

	private JSONObject love(Req r) {
		String uid = r.login();
		int type = r.i("type", 0);
		String id = r.s("targetId").isEmpty() ? r.s("merchantId") : r.s("targetId");
		if (target(type, id) == null) {
			throw new Fail(1, "收藏的内容不存在");
		}
		boolean had = d.reacted(uid, "love", type, id);
		Iterator<JSONObject> it = d.table("reactions").iterator();
		while (it.hasNext()) {
			JSONObject x = it.next();
			if (x.optString("uid").equals(uid) && "love".equals(x.optString("kind")) && x.optInt("type") == type && x.optString("targetId").equals(id)) {
				it.remove();
			}
		}
		if (!had) {
			d.add("reactions", o("uid", uid, "kind", "love", "type", type, "targetId", id, "time", Data.now()));
		}
		r.message = had ? "已取消收藏" : "收藏成功";
		return new JSONObject();
	}

	private JSONObject praise(Req r) {
		String uid = r.login();
		int type = r.i("type", 0);
		String id = r.s("targetId");
		if (type < 1 || type > 3 || target(type, id) == null) {
			throw new Fail(1, "点赞的内容不存在");
		}
		if (d.reacted(uid, "praise", type, id)) {
			throw new Fail(1, "已点赞");
		}
		d.add("reactions", o("uid", uid, "kind", "praise", "type", type, "targetId", id, "time", Data.now()));
		r.message = "点赞成功";
		return new JSONObject();
	}

	private JSONObject praiseShare(Req r) {
		String uid = r.login();
		JSONObject s = d.find("shares", "shareId", r.s("shareId"));
		if (s == null) {
			throw new Fail(1, "分享不存在或已删除");
		}
		if (d.reacted(uid, "praise", 4, s.optString("shareId"))) {
			throw new Fail(1, "已点赞");
		}
		d.add("reactions", o("uid", uid, "kind", "praise", "type", 4, "targetId", s.optString("shareId"), "time", Data.now()));
		d.message(s.optString("uid"), uid, 0, "点赞", d.user(uid).optString("nick") + " 赞了你的分享", o("shareId", s.optString("shareId"), "targetId", s.optString("shareId")));
		r.message = "点赞成功";
		return new JSONObject();
	}

	// ------------------------------------------------------------------ F. points, mall, lottery, sign-in

	private JSONObject userPoint(Req r) {
		String uid = r.login();
		int type = r.i("type", 0);
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject p : d.where("points", "uid", uid)) {
			int pts = p.optInt("points");
			if (type == 0 || (type == 1 && pts > 0) || (type == 2 && pts < 0)) {
				out.add(o("imageUrl", url("img/pt_" + (p.optString("kind").isEmpty() ? "other" : p.optString("kind")) + ".png"), "content", p.optString("content"),
						"points", String.valueOf(pts), "time", p.optString("time"), "extraPoints", String.valueOf(p.optInt("extraPoints")),
						"subContent", p.optString("subContent")));
			}
		}
		return o("totalPoints", String.valueOf(d.balance(uid)), "records", arr(r.page(out)));
	}

	private List<JSONObject> goodsList(boolean lottery) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject g : d.table("goods")) {
			if (lottery ? g.optInt("lottery") == 1 : g.optInt("hidden") == 0) {
				out.add(g);
			}
		}
		return out;
	}

	private JSONObject pointsMall(Req r) {
		String viewer = r.viewer();
		final String key = r.s("orderType").isEmpty() ? "addTime" : r.s("orderType");
		final int dir = "ASC".equalsIgnoreCase(r.s("order")) ? 1 : -1;
		List<JSONObject> goods = goodsList(false);
		Collections.sort(goods, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return dir * Double.compare(a.optDouble(key, 0), b.optDouble(key, 0));
			}
		});
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject g : r.page(goods)) {
			out.add(o("goodsId", g.optString("goodsId"), "title", g.optString("title"), "smallImage", url(g.optString("smallImage")),
					"point", g.optString("point"), "left", g.optString("left")));
		}
		JSONArray slides = new JSONArray();
		JSONArray src = d.config.optJSONArray("mallSlides");
		for (int i = 0; src != null && i < src.length(); i++) {
			slides.put(url(url(copy(src.optJSONObject(i)), "coverImage"), "url"));
		}
		JSONArray acts = new JSONArray();
		src = d.config.optJSONArray("mallActivities");
		for (int i = 0; src != null && i < src.length(); i++) {
			acts.put(url(copy(src.optJSONObject(i)), "icon"));
		}
		return o("point", String.valueOf(viewer == null ? 0 : d.balance(viewer)), "goods", arr(out), "slides", slides, "activities", acts);
	}

	private JSONObject goodsRow(String goodsId) {
		JSONObject g = d.find("goods", "goodsId", goodsId);
		if (g == null || g.optInt("hidden") == 1) {
			throw new Fail(1, "商品不存在");
		}
		return g;
	}

	private JSONObject goods(Req r) {
		JSONObject g = goodsRow(r.s("goodsId"));
		String viewer = r.viewer();
		int status = g.optInt("left") <= 0 ? 2 : viewer != null && d.balance(viewer) < g.optInt("point") ? 1 : 0;
		return o("goods", o("goodsId", g.optString("goodsId"), "title", g.optString("title"), "point", g.optString("point"), "price", g.optString("price"),
				"desc", g.optString("desc"), "scope", g.optString("scope"), "left", g.optString("left"), "coverImage", url(g.optString("smallImage")),
				"status", status, "hint", new String[] {"立即兑换", "积分不足,去分享", "已兑完"}[status],
				"process", g.optJSONArray("process"), "notice", g.optJSONArray("notice")));
	}

	private JSONObject exchange(Req r) {
		String uid = r.login();
		JSONObject g = goodsRow(r.s("goodsId"));
		int cost = g.optInt("point");
		if (g.optInt("left") <= 0) {
			throw new Fail(1, "商品已兑完");
		}
		if (d.balance(uid) < cost) {
			throw new Fail(2043, "积分不足,还差【" + (cost - d.balance(uid)) + "】积分");
		}
		if (!"1".equals(r.s("exchange"))) {
			throw new Fail(2044, "确定使用" + cost + "积分兑换【" + g.optString("title") + "】吗?");
		}
		JSONObject order = order(uid, g, "exchange");
		d.addPoints(uid, "兑换" + g.optString("title"), "积分商城", -cost, 0, "exchange");
		List<JSONObject> receivers = new ArrayList<JSONObject>();
		for (JSONObject x : d.where("receivers", "uid", uid)) {
			receivers.add(o("index", x.optString("index"), "name", x.optString("name"), "address", x.optString("address"), "call", x.optString("call")));
		}
		r.message = "兑换成功";
		return o("title", g.optString("title"), "notice", join(g.optJSONArray("notice")), "type", g.optInt("deliveryType"),
				"code", order.optString("code"), "receivers", arr(receivers));
	}

	private JSONObject order(String uid, JSONObject g, String source) {
		put(g, "left", g.optInt("left") - (g.optInt("hidden") == 1 ? 0 : 1));
		String code = String.valueOf(100000000L + RANDOM.nextInt(900000000));
		return d.add("orders", o("code", code, "uid", uid, "goodsId", g.optString("goodsId"), "title", g.optString("title"), "source", source,
				"status", g.optInt("hidden") == 1 ? 0 : 1, "deliveryType", g.optInt("deliveryType"), "time", Data.now()));
	}

	private JSONObject exchangeFinished(Req r) {
		String uid = r.login();
		JSONObject order = d.find("orders", "code", r.s("code"));
		if (order == null || !order.optString("uid").equals(uid)) {
			throw new Fail(1, "订单不存在");
		}
		int type = order.optInt("deliveryType");
		if (type == 2 && !r.s("call").matches("1\\d{10}")) {
			throw new Fail(2002, "请填写正确的手机号");
		}
		if (type == 3 && (r.s("name").isEmpty() || r.s("address").isEmpty() || r.s("call").isEmpty())) {
			throw new Fail(1, "请填写收货地址");
		}
		put(order, "call", r.s("call"));
		put(order, "name", r.s("name"));
		put(order, "address", r.s("address"));
		put(order, "status", 2);
		r.message = "操作完成";
		return new JSONObject();
	}

	private JSONObject orders(Req r, String source) {
		String uid = r.login();
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject x : r.page(d.where("orders", "uid", uid, "source", source))) {
			out.add(o("title", x.optString("title"), "time", x.optString("time"), "dateTime", x.optString("time"), "goodsId", x.optString("goodsId"),
					"lotteryCode", x.optString("code"), "status", x.optInt("status")));
		}
		return o("exchange".equals(source) ? "goods" : "lotteries", arr(out));
	}

	private JSONObject lottery(Req r) {
		String viewer = r.viewer();
		List<JSONObject> prizes = goodsList(true);
		JSONArray award = new JSONArray(), images = new JSONArray(), items = new JSONArray();
		for (int i = 0; i < 8 && !prizes.isEmpty(); i++) {
			JSONObject g = prizes.get(i % prizes.size());
			String image = url(g.optString("smallImage"));
			award.put(o("goodsId", g.optString("goodsId"), "title", g.optString("title"), "smallImage", image));
			images.put(o("image", image, "label", g.optString("title")));
			items.put(o("title", g.optString("title")));
		}
		JSONObject rule = d.config.optJSONObject("lottery");
		int balance = viewer == null ? 0 : d.balance(viewer);
		int once = rule.optInt("pointOnce");
		return o("point", balance, "totalPoints", balance, "pointOnce", once, "costPoints", once, "award", award, "prizes", images, "items", items,
				"rule", o("title", rule.optString("title"), "notice", rule.optJSONArray("notice")),
				"guideTitle", rule.optString("title"), "guideContent", join(rule.optJSONArray("notice")));
	}

	private JSONObject drawLottery(Req r) {
		String uid = r.login();
		int cost = d.config.optJSONObject("lottery").optInt("pointOnce");
		if (d.balance(uid) < cost) {
			throw new Fail(2043, "积分不足,还差【" + (cost - d.balance(uid)) + "】积分");
		}
		List<JSONObject> prizes = new ArrayList<JSONObject>();
		for (JSONObject g : goodsList(true)) {
			if (g.optInt("left") > 0) {
				prizes.add(g);
			}
		}
		d.addPoints(uid, "积分抽奖", "", -cost, 0, "lottery");
		JSONObject g = prizes.get(RANDOM.nextInt(prizes.size()));
		JSONObject order = order(uid, g, "lottery");
		// The app colours the part of the notice in parentheses (LotteryHandler).
		r.message = (g.optInt("hidden") == 1 ? "很遗憾,没有抽中" : "恭喜抽中") + "(" + g.optString("title") + ")";
		return o("goodsId", g.optString("goodsId"), "title", g.optString("title"), "smallImage", url(g.optString("smallImage")),
				"notice", r.message, "lotteryCode", order.optString("code"), "status", order.optInt("status"));
	}

	private boolean signedOn(String uid, String day) {
		return d.count("points", "uid", uid, "kind", "signin", "date", day) > 0;
	}

	/** Consecutive signed days ending today (or yesterday when today isn't signed yet). */
	private int streak(String uid) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		if (!signedOn(uid, f.format(c.getTime()))) {
			c.add(Calendar.DATE, -1);
		}
		int n = 0;
		while (signedOn(uid, f.format(c.getTime()))) {
			n++;
			c.add(Calendar.DATE, -1);
		}
		return n;
	}

	private JSONObject signIn(Req r) {
		String uid = r.login();
		if (signedOn(uid, Data.today())) {
			throw new Fail(1, "今天已经签到过了");
		}
		int extra = Math.min(streak(uid), 5);
		d.addPoints(uid, "每日签到", "连续签到" + (streak(uid) + 1) + "天", POINTS_SIGN, extra, "signin");
		r.message = "签到成功";
		return new JSONObject();
	}

	private JSONObject signInfo(Req r, String month) {
		String uid = r.login();
		JSONObject days = new JSONObject();
		String today = "0";
		for (JSONObject p : d.where("points", "uid", uid, "kind", "signin")) {
			String[] ymd = p.optString("date").split("-");
			if (ymd.length == 3 && month.equals(ymd[0] + "-" + Integer.parseInt(ymd[1]))) {
				put(days, Integer.parseInt(ymd[1]) + "-" + Integer.parseInt(ymd[2]), String.valueOf(p.optInt("points") + p.optInt("extraPoints")));
			}
			if (p.optString("date").equals(Data.today())) {
				today = String.valueOf(p.optInt("points") + p.optInt("extraPoints"));
			}
		}
		return o("point", String.valueOf(d.balance(uid)), "todayPoint", today, "day", String.valueOf(streak(uid)), "monthSignIn", days);
	}

	private JSONObject saveReceiver(Req r) {
		String uid = r.login();
		if (r.s("name").isEmpty() || r.s("address").isEmpty() || r.s("call").isEmpty()) {
			throw new Fail(1, "请填写完整的收货信息");
		}
		JSONObject x = r.s("index").isEmpty() ? null : d.find("receivers", "key", uid + ":" + r.s("index"));
		if (x == null) {
			String index = String.valueOf(d.count("receivers", "uid", uid));
			x = d.add("receivers", o("uid", uid, "index", index, "key", uid + ":" + index));
		}
		put(x, "name", r.s("name"));
		put(x, "address", r.s("address"));
		put(x, "call", r.s("call"));
		r.message = "保存成功";
		return new JSONObject();
	}

	private JSONObject advise(Req r) {
		if (r.s("advise").length() < 5) {
			throw new Fail(1, "请至少输入5个字");
		}
		d.add("feedback", o("uid", r.viewer(), "did", r.s("did"), "content", r.s("advise"), "contact", r.s("contact"), "time", Data.now()));
		System.out.println("[backend] feedback: " + r.s("advise") + " / " + r.s("contact"));
		r.message = "感谢您的反馈";
		return new JSONObject();
	}

	private JSONObject fansShare(Req r) {
		r.login();
		JSONObject m = d.find("merchants", "merchantId", r.s("brandId"));
		if (m == null) {
			throw new Fail(1, "商户不存在");
		}
		return o("url", base + "menu.html?merchantId=" + m.optString("merchantId"), "status", 1, "hint", "分享后可获得" + POINTS_SHARE + "积分");
	}

	private JSONObject fansShareFinished(Req r) {
		String uid = r.login();
		JSONObject m = d.find("merchants", "merchantId", r.s("brandId"));
		if (m == null) {
			throw new Fail(1, "商户不存在");
		}
		d.addPoints(uid, "分享商户", m.optString("name"), POINTS_SHARE, 0, "share");
		return new JSONObject();
	}

	// ------------------------------------------------------------------ G. merchants, themes

	private String score(JSONObject m, String field) {
		double sum = 0;
		int n = 0;
		for (JSONObject s : sharesOf("merchantId", m.optString("merchantId"))) {
			sum += s.optDouble(field, 0);
			n++;
		}
		return n == 0 ? m.optString("score") : String.format(Locale.ROOT, "%.1f", sum / n);
	}

	private double distance(JSONObject m, Req r) {
		double lat = r.num("lat"), lng = r.num("lng");
		if (lat == 0 && lng == 0) {
			return -1;
		}
		double la1 = Math.toRadians(lat), la2 = Math.toRadians(m.optDouble("lat", 0));
		double dla = la2 - la1, dlo = Math.toRadians(m.optDouble("lng", 0) - lng);
		double a = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private String distanceDesc(JSONObject m, Req r) {
		double dist = distance(m, r);
		return dist < 0 ? "" : dist < 1000 ? Math.round(dist) + "m" : String.format(Locale.ROOT, "%.1fkm", dist / 1000);
	}

	private String townName(JSONObject m) {
		JSONObject c = d.find("cities", "cityId", m.optString("cityId"));
		JSONArray regions = c == null ? new JSONArray() : c.optJSONArray("regions");
		for (int i = 0; i < regions.length(); i++) {
			JSONArray towns = regions.optJSONObject(i).optJSONArray("towns");
			for (int k = 0; k < towns.length(); k++) {
				if (towns.optJSONObject(k).optString("id").equals(m.optString("townId"))) {
					return towns.optJSONObject(k).optString("name");
				}
			}
		}
		return "";
	}

	private String categoryName(String kind, String id) {
		for (JSONObject c : d.where("categories", "kind", kind, "categoryId", id)) {
			return c.optString("name");
		}
		return "";
	}

	/** Union of MerchantItem, SearchShop and theme merchant keys. */
	private JSONObject merchantItem(JSONObject m, Req r) {
		String id = m.optString("merchantId");
		String score = score(m, "totalScore");
		return o("merchantId", id, "merchantName", m.optString("name"), "coverImage", img("m", id, ""), "icon", "1".equals(m.optString("isActivity")) ? img("m", id, "i") : "",
				"categoryId", m.optString("categoryId"), "categoryName", categoryName("merchant", m.optString("categoryId")), "regionName", townName(m),
				"avgPrice", m.optString("avgPrice"), "avgScore", score, "avgRating", score,
				"reviewCount", String.valueOf(sharesOf("merchantId", id).size()), "distanceDesc", distanceDesc(m, r),
				"viewCount", String.valueOf(m.optInt("viewCount")), "praiseCount", String.valueOf(d.reactions("praise", 1, id)),
				"love", String.valueOf(d.reactions("love", 1, id)), "call", m.optString("call"), "recommendWord", m.optString("recommendWord"),
				"lat", m.optString("lat"), "lng", m.optString("lng"), "verifyStatus", m.optString("verifyStatus"), "isActivity", m.optString("isActivity"));
	}

	private List<JSONObject> merchants(final Req r, String cityId) {
		List<JSONObject> list = cityId.isEmpty() ? new ArrayList<JSONObject>(d.where("merchants")) : d.where("merchants", "cityId", cityId);
		Collections.reverse(list);
		return list;
	}

	private JSONObject merchantList(final Req r, boolean filtered) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		double min = r.num("avgPriceX"), max = r.num("avgPriceY");
		for (JSONObject m : merchants(r, r.s("city"))) {
			if (filtered && ((!r.s("regionId").isEmpty() && !"0".equals(r.s("regionId")) && !m.optString("townId").equals(r.s("regionId")))
					|| (!r.s("categoryId").isEmpty() && !"-1".equals(r.s("categoryId")) && !m.optString("categoryId").equals(r.s("categoryId")))
					|| ("1".equals(r.s("isActivity")) && !"1".equals(m.optString("isActivity")))
					|| (min > 0 && m.optDouble("avgPrice", 0) < min) || (max > 0 && m.optDouble("avgPrice", 0) > max))) {
				continue;
			}
			list.add(m);
		}
		final String sort = filtered ? r.s("sortId") : "3";
		Collections.sort(list, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				if ("2".equals(sort)) {
					return Double.compare(distance(a, r), distance(b, r));
				} else if ("4".equals(sort)) {
					return Double.compare(a.optDouble("avgPrice", 0), b.optDouble("avgPrice", 0));
				} else if ("3".equals(sort)) {
					return Double.compare(Double.parseDouble(score(b, "totalScore")), Double.parseDouble(score(a, "totalScore")));
				}
				return b.optInt("viewCount") + 10 * d.reactions("love", 1, b.optString("merchantId"))
						- a.optInt("viewCount") - 10 * d.reactions("love", 1, a.optString("merchantId"));
			}
		});
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : r.page(list)) {
			out.add(merchantItem(m, r));
		}
		return o("merchants", arr(out));
	}

	private JSONObject regions(Req r) {
		JSONObject c = d.find("cities", "cityId", r.s("city"));
		JSONArray regions = c == null ? new JSONArray() : c.optJSONArray("regions");
		JSONArray all = new JSONArray().put(o("id", "0", "name", "全部"));
		JSONArray out = new JSONArray().put(o("region", "全城", "towns", all));
		for (int i = 0; i < regions.length(); i++) {
			JSONArray towns = regions.optJSONObject(i).optJSONArray("towns");
			for (int k = 0; k < towns.length(); k++) {
				all.put(towns.opt(k));
			}
			out.put(regions.opt(i));
		}
		return o("regions", out);
	}

	private JSONObject categoryFilter() {
		JSONArray out = new JSONArray().put(o("id", "-1", "name", "全部分类"));
		for (JSONObject c : d.table("categories")) {
			if ("merchant".equals(c.optString("kind"))) {
				out.put(o("id", c.optString("categoryId"), "name", c.optString("name")));
			}
		}
		return o("categories", out);
	}

	private JSONObject search(Req r) {
		String keyword = r.s("keyword");
		int type = r.i("type", 0);
		List<JSONObject> merchants = new ArrayList<JSONObject>(), articles = new ArrayList<JSONObject>(), shares = new ArrayList<JSONObject>();
		if (!keyword.isEmpty()) {
			for (JSONObject m : merchants(r, r.s("city"))) {
				if ((type == 0 || type == 1) && (m.optString("name").contains(keyword) || m.optString("recommendWord").contains(keyword)
						|| categoryName("merchant", m.optString("categoryId")).contains(keyword) || dishesMatch(m, keyword))) {
					merchants.add(merchantItem(m, r));
				}
			}
			for (JSONObject a : d.where("articles")) {
				if ((type == 0 || type == 2) && (r.s("city").isEmpty() || a.optString("cityId").equals(r.s("city")))
						&& (a.optString("title").contains(keyword) || a.optString("desc").contains(keyword))) {
					articles.add(articleItem(a));
				}
			}
			for (JSONObject s : sharesOf(null, null)) {
				if ((type == 0 || type == 3) && s.optString("content").contains(keyword)) {
					JSONObject u = d.user(s.optString("uid"));
					String level = String.valueOf(d.level(s.optString("uid")));
					shares.add(o("shareId", s.optString("shareId"), "userId", s.optString("uid"), "userNick", u.optString("nick"),
							"userAvatar", url(u.optString("avatar")), "userLevel", level, "level", level, "content", s.optString("content"),
							"timeStr", s.optString("date"), "firstImage", firstImage(s), "type", s.optInt("type")));
				}
			}
		}
		return o("merchants", arr(r.page(merchants)), "articles", arr(r.page(articles)), "shares", arr(r.page(shares)));
	}

	private static boolean dishesMatch(JSONObject m, String keyword) {
		JSONArray dishes = m.optJSONArray("dishes");
		for (int i = 0; dishes != null && i < dishes.length(); i++) {
			if (dishes.optJSONObject(i).optString("dishName").contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	private JSONObject mapMerchant(Req r) {
		double radius = r.num("radius") > 0 ? r.num("radius") : 5000;
		List<JSONObject> map = new ArrayList<JSONObject>(), list = new ArrayList<JSONObject>();
		for (JSONObject m : merchants(r, r.s("cityId"))) {
			if (distance(m, r) <= radius) {
				String id = m.optString("merchantId");
				map.add(o("merchantId", id, "merchantName", m.optString("name"), "merchantImg", img("m", id, "i"), "lat", m.optString("lat"),
						"lng", m.optString("lng"), "merchantCount", "1", "verifyStatus", m.optString("verifyStatus")));
				list.add(merchantItem(m, r));
			}
		}
		return o("mapData", arr(map), "listData", arr(list));
	}

	private JSONObject merchantDetail(Req r) {
		JSONObject m = d.find("merchants", "merchantId", r.s("merchantId"));
		if (m == null) {
			throw new Fail(1, "商户不存在");
		}
		put(m, "viewCount", m.optInt("viewCount") + 1);
		String id = m.optString("merchantId");
		String viewer = r.viewer();
		JSONObject out = merchantItem(m, r);
		JSONArray dishes = new JSONArray();
		JSONArray src = m.optJSONArray("dishes");
		for (int i = 0; src != null && i < src.length(); i++) {
			JSONObject x = src.optJSONObject(i);
			dishes.put(o("dishId", x.optString("dishId"), "imageUrl", img("d", x.optString("dishId"), ""), "dishName", x.optString("dishName"),
					"avgPrice", x.optString("avgPrice"), "tasteDesc", x.optString("tasteDesc")));
		}
		JSONObject share = m.optJSONObject("activityShare");
		put(out, "images", new JSONArray().put(img("m", id, "")).put(img("m", id, "a")).put(img("m", id, "b")));
		put(out, "isCollect", d.reacted(viewer, "love", 1, id) ? 1 : 0);
		put(out, "isPraise", d.reacted(viewer, "praise", 1, id) ? 1 : 0);
		put(out, "address", m.optString("address"));
		put(out, "hours", m.optString("hours"));
		put(out, "menu", base + "menu.html?merchantId=" + id);
		put(out, "activity", "1".equals(m.optString("isActivity")) ? base + "activity.html?merchantId=" + id : "");
		put(out, "defaultDishIcon", url("img/dish.png"));
		put(out, "dishs", dishes);
		put(out, "otherTip", m.has("otherTip") ? m.optJSONArray("otherTip") : new JSONArray());
		put(out, "tags", m.has("tags") ? m.optJSONArray("tags") : new JSONArray());
		put(out, "productScore", score(m, "productScore"));
		put(out, "decorationScore", score(m, "decorationScore"));
		put(out, "serviceScore", score(m, "serviceScore"));
		put(out, "activityShareInfo", share == null ? o("title", "", "content", "", "image", "")
				: o("title", share.optString("title"), "content", share.optString("content"), "image", url(share.optString("image"))));
		return out;
	}

	private JSONObject merchantShares(Req r) {
		List<JSONObject> all = sharesOf("merchantId", r.s("merchantId"));
		List<JSONObject> good = new ArrayList<JSONObject>(), bad = new ArrayList<JSONObject>();
		for (JSONObject s : all) {
			(s.optDouble("totalScore", 0) >= 4 ? good : bad).add(s);
		}
		int tag = r.i("tagId", 0);
		JSONObject out = shareList(r.page(tag == 1 ? good : tag == 2 ? bad : all), r.viewer(), true);
		put(out, "allCount", all.size());
		put(out, "goodCount", good.size());
		return out;
	}

	private JSONObject themeItem(JSONObject t) {
		String id = t.optString("themeId");
		return o("themeId", id, "title", t.optString("title"), "subTitle", t.optString("subTitle"), "startTime", t.optString("startTime"),
				"viewCount", String.valueOf(t.optInt("viewCount")), "smallImage", img("t", id, "s"), "image", img("t", id, ""), "coverImage", img("t", id, "c"));
	}

	private JSONObject themeCategories(Req r) {
		List<JSONObject> cats = new ArrayList<JSONObject>();
		for (JSONObject c : d.table("categories")) {
			if ("theme".equals(c.optString("kind"))) {
				cats.add(o("categoryId", c.optString("categoryId"), "categoryName", c.optString("name")));
			}
		}
		return o("categories", arr(cats), "shareData", url(url(copy(d.config.optJSONObject("themeShare")), "image"), "url"));
	}

	private JSONObject merchantThemes(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject t : d.where("themes", "cityId", r.s("cityId"))) {
			if (r.s("categoryId").isEmpty() || t.optString("categoryId").equals(r.s("categoryId"))) {
				out.add(themeItem(t));
			}
		}
		return o("themes", arr(r.page(out)));
	}

	private List<JSONObject> themeMerchantList(JSONObject t, Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray ids = t.optJSONArray("merchantIds");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject m = d.find("merchants", "merchantId", ids.optString(i));
			if (m != null) {
				out.add(merchantItem(m, r));
			}
		}
		return out;
	}

	private JSONObject themeRow(String id) {
		JSONObject t = d.find("themes", "themeId", id);
		if (t == null) {
			throw new Fail(1, "专题不存在");
		}
		return t;
	}

	private JSONObject themeMerchants(Req r) {
		return o("merchants", arr(themeMerchantList(themeRow(r.s("themeId")), r)));
	}

	private JSONObject themeDetail(Req r) {
		JSONObject t = themeRow(r.s("themeId"));
		put(t, "viewCount", t.optInt("viewCount") + 1);
		String id = t.optString("themeId");
		String viewer = r.viewer();
		JSONObject a = d.find("articles", "articleId", t.optString("articleId"));
		List<JSONObject> recommend = new ArrayList<JSONObject>();
		for (JSONObject x : d.where("themes", "cityId", t.optString("cityId"))) {
			if (!x.optString("themeId").equals(id)) {
				JSONObject item = o("themeId", x.optString("themeId"), "title", x.optString("title"), "coverImage", img("t", x.optString("themeId"), "c"));
				if (x.optString("categoryId").equals(t.optString("categoryId"))) {
					recommend.add(0, item);
				} else {
					recommend.add(item);
				}
			}
		}
		JSONObject out = themeItem(t);
		put(out, "themeId", Integer.parseInt(id));
		put(out, "content", t.optString("content"));
		put(out, "shareUrl", base + "theme.html?themeId=" + id);
		put(out, "reviewCount", String.valueOf(d.count("comments", "targetType", "theme", "targetId", id)));
		put(out, "loveCount", String.valueOf(d.reactions("love", 3, id)));
		put(out, "praiseCount", String.valueOf(d.reactions("praise", 3, id)));
		put(out, "isLove", d.reacted(viewer, "love", 3, id) ? 1 : 0);
		put(out, "isPraise", d.reacted(viewer, "praise", 3, id) ? 1 : 0);
		put(out, "relativeArticleId", a == null ? "0" : a.optString("articleId"));
		put(out, "relativeArticleTitle", a == null ? "" : a.optString("title"));
		put(out, "relativeArticleUrl", a == null ? "" : articleUrl(a));
		put(out, "merchants", arr(themeMerchantList(t, r)));
		put(out, "recommend", arr(recommend.size() < 2 ? new ArrayList<JSONObject>() : recommend.subList(0, 2)));
		return out;
	}

	// ------------------------------------------------------------------ comments (posts, themes, articles)

	private JSONObject commentItem(JSONObject c, String viewer) {
		JSONObject u = d.user(c.optString("uid"));
		JSONObject to = d.user(c.optString("toUid"));
		return o("commentId", c.optString("commentId"), "userId", c.optString("uid"), "userName", nick(c.optString("uid"), viewer),
				"userAvatar", u == null ? "" : url(u.optString("avatar")), "content", c.optString("content"),
				"toUserId", to == null ? "0" : to.optString("uid"), "toUserName", to == null ? "" : to.optString("nick"), "addTime", c.optString("date"));
	}

	/** Newest first, pages of 10; with commentId, the page holding that comment. */
	private JSONObject comments(Req r, String targetType, String targetId) {
		List<JSONObject> all = d.where("comments", "targetType", targetType, "targetId", targetId);
		int page = Math.max(1, r.i("page", 1));
		for (int i = 0; i < all.size() && !r.s("commentId").isEmpty(); i++) {
			if (all.get(i).optString("commentId").equals(r.s("commentId"))) {
				page = i / PAGE + 1;
			}
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : slice(all, page, PAGE)) {
			out.add(commentItem(c, r.viewer()));
		}
		return o("page", page, "totalPage", Math.max(1, (all.size() + PAGE - 1) / PAGE), "comments", arr(out));
	}

	private JSONObject addComment(String uid, String targetType, String targetId, String toUid, String content) {
		if (content.isEmpty()) {
			throw new Fail(1, "评论内容不能为空");
		}
		String id = d.newId();
		d.add("comments", o("commentId", id, "targetType", targetType, "targetId", targetId, "uid", uid,
				"toUid", d.user(toUid) == null ? "0" : toUid, "content", content, "date", Data.now()));
		d.addPoints(uid, "发表评论", content, POINTS_COMMENT, 0, "comment");
		return o("addPoint", String.valueOf(POINTS_COMMENT), "commentId", id);
	}

	private JSONObject commentArticle(Req r) {
		String uid = r.login();
		boolean theme = "2".equals(r.s("type"));
		String id = r.s("articleId");
		JSONObject t = theme ? d.find("themes", "themeId", id) : d.find("articles", "articleId", id);
		if (t == null) {
			throw new Fail(1, theme ? "专题不存在" : "文章不存在");
		}
		JSONObject out = addComment(uid, theme ? "theme" : "article", id, r.s("toUserId"), r.s("content"));
		d.message(d.user(r.s("toUserId")) == null ? null : r.s("toUserId"), uid, theme ? 4 : 2, "回复", d.user(uid).optString("nick") + " 回复了你: " + r.s("content"),
				o("targetId", id, "commentId", out.optString("commentId"), "url", theme ? "" : "article.html?articleId=" + id));
		r.message = "发送评论成功";
		return out;
	}

	private JSONObject commentShare(Req r) {
		String uid = r.login();
		JSONObject s = d.find("shares", "shareId", r.s("shareId"));
		if (s == null) {
			throw new Fail(1, "分享不存在或已删除");
		}
		JSONObject replied = r.s("commentId").isEmpty() ? null : d.find("comments", "commentId", r.s("commentId"));
		String toUid = replied == null ? "0" : replied.optString("uid");
		JSONObject out = addComment(uid, "share", s.optString("shareId"), toUid, r.s("content"));
		String nick = d.user(uid).optString("nick");
		JSONObject extra = o("shareId", s.optString("shareId"), "targetId", s.optString("shareId"), "commentId", out.optString("commentId"));
		d.message(s.optString("uid"), uid, 0, "评论", nick + " 评论了你的分享: " + r.s("content"), extra);
		if (!toUid.equals(s.optString("uid"))) {
			d.message("0".equals(toUid) ? null : toUid, uid, 0, "回复", nick + " 回复了你: " + r.s("content"), copy(extra));
		}
		r.message = "发送评论成功";
		return out;
	}

	private JSONObject deleteComment(Req r) {
		String uid = r.login();
		JSONObject c = d.find("comments", "commentId", r.s("commentId"));
		JSONObject s = c == null ? null : d.find("shares", "shareId", c.optString("targetId"));
		if (c == null || !(c.optString("uid").equals(uid) || ("share".equals(c.optString("targetType")) && s != null && s.optString("uid").equals(uid)))) {
			throw new Fail(1, "只能删除自己的评论");
		}
		put(c, "deleted", 1);
		r.message = "删除成功";
		return new JSONObject();
	}

	// ------------------------------------------------------------------ H. discover, posts

	/** The author nick of a list or comment item: "我" on the viewer's own, by which the app knows them. */
	private String nick(String uid, String viewer) {
		JSONObject u = d.user(uid);
		return u == null ? "" : uid.equals(viewer) ? "我" : u.optString("nick");
	}

	/** Live posts, newest first, optionally where field equals value. */
	private List<JSONObject> sharesOf(String field, String value) {
		return field == null ? d.where("shares") : d.where("shares", field, value);
	}

	private String firstImage(JSONObject s) {
		switch (s.optInt("type")) {
		case 1: return url(s.optJSONArray("images") == null ? "" : s.optJSONArray("images").optString(0));
		case 2: return url(s.optString("snapshot"));
		default: return url(s.optString("firstImage"));
		}
	}

	/** A post as ShareObj with its latest praisers (the feed shows their avatars); detail adds recommend, merchant adds video/snapshot keys. */
	private JSONObject shareObj(JSONObject s, String viewer, boolean detail, boolean merchant) {
		String id = s.optString("shareId");
		JSONObject u = d.user(s.optString("uid"));
		JSONObject m = d.find("merchants", "merchantId", s.optString("merchantId"));
		JSONObject data = o("content", s.optString("content"), "firstImage", firstImage(s));
		int type = s.optInt("type");
		if (type == 1) {
			JSONArray images = new JSONArray();
			for (int i = 0; i < s.optJSONArray("images").length(); i++) {
				images.put(url(s.optJSONArray("images").optString(i)));
			}
			put(data, "images", images);
			put(data, "tags", s.has("tags") ? s.optJSONArray("tags") : new JSONArray());
		} else if (type == 2 || merchant) {
			put(data, "video", url(s.optString("video")));
			put(data, "snapshot", url(s.optString("snapshot")));
		}
		if (type == 3) {
			JSONArray diary = new JSONArray();
			JSONArray src = s.optJSONArray("diaryData");
			for (int i = 0; src != null && i < src.length(); i++) {
				JSONObject item = url(url(copy(src.optJSONObject(i)), "url"), "firstImage");
				put(item, "content", item.optString("content"));
				diary.put(item);
			}
			put(data, "diaryData", diary);
		}
		JSONObject out = o("shareId", id, "type", String.valueOf(type), "date", s.optString("date"),
				"loveCount", String.valueOf(d.reactions("love", 4, id)), "viewCount", String.valueOf(s.optInt("viewCount")),
				"praiseCount", String.valueOf(d.reactions("praise", 4, id)), "commentCount", String.valueOf(d.count("comments", "targetType", "share", "targetId", id)),
				"isLove", d.reacted(viewer, "love", 4, id) ? 1 : 0, "isPraised", d.reacted(viewer, "praise", 4, id) ? 1 : 0,
				"isAttention", d.follows(viewer, s.optString("uid")) ? 1 : 0, "data", data,
				"userInfo", o("userId", s.optString("uid"), "nick", nick(s.optString("uid"), viewer), "avatar", u == null ? "" : url(u.optString("avatar")),
						"level", String.valueOf(d.level(s.optString("uid")))),
				"merchantInfo", o("merchantId", m == null ? "" : m.optString("merchantId"), "merchantName", m == null ? "" : m.optString("name")));
		List<JSONObject> praises = new ArrayList<JSONObject>();
		for (JSONObject x : d.where("reactions", "kind", "praise", "type", "4", "targetId", id)) {
			JSONObject p = d.user(x.optString("uid"));
			if (p != null && praises.size() < PAGE) {
				praises.add(o("userId", p.optString("uid"), "userAvatar", url(p.optString("avatar")), "userNick", p.optString("nick")));
			}
		}
		put(out, "praises", arr(praises));
		if (detail) {
			List<JSONObject> recommend = new ArrayList<JSONObject>();
			for (JSONObject x : sharesOf("merchantId", s.optString("merchantId"))) {
				if (!x.optString("shareId").equals(id) && recommend.size() < 4) {
					recommend.add(o("shareId", x.optString("shareId"), "content", x.optString("content"), "firstImage", firstImage(x)));
				}
			}
			put(out, "recommend", arr(recommend.size() < 2 ? new ArrayList<JSONObject>() : recommend));
		}
		return out;
	}

	private JSONObject shareList(List<JSONObject> shares, String viewer, boolean merchant) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject s : shares) {
			out.add(shareObj(s, viewer, false, merchant));
		}
		return o("shares", arr(out));
	}

	/** Legacy timeline row (zz/share, zz/shareDetail, zz/merchantShare, user/userShares). */
	private JSONObject timelineItem(JSONObject s, String viewer) {
		String id = s.optString("shareId");
		JSONObject u = d.user(s.optString("uid"));
		JSONObject m = d.find("merchants", "merchantId", s.optString("merchantId"));
		JSONArray images = new JSONArray();
		JSONArray src = s.optJSONArray("images");
		for (int i = 0; i < (src == null ? 1 : src.length()); i++) {
			images.put(o("imgUrl", src == null ? firstImage(s) : url(src.optString(i))));
		}
		List<JSONObject> comments = new ArrayList<JSONObject>();
		for (JSONObject c : slice(d.where("comments", "targetType", "share", "targetId", id), 1, 3)) {
			comments.add(commentItem(c, viewer));
		}
		String level = String.valueOf(d.level(s.optString("uid")));
		return o("shareId", id, "shareUserId", s.optString("uid"), "shareAvatar", url(u.optString("avatar")), "shareUserName", nick(s.optString("uid"), viewer),
				"shareUserLevel", level, "merchantId", s.optString("merchantId"), "merchantName", m == null ? "" : m.optString("name"),
				"merchantScore", s.optString("totalScore"), "shareMerchantRating", s.optString("totalScore"), "merchantAddress", m == null ? "" : m.optString("address"),
				"content", s.optString("content"), "date", s.optString("date"), "isAttention", d.follows(viewer, s.optString("uid")) ? 1 : 0,
				"isPraise", d.reacted(viewer, "praise", 4, id) ? 1 : 0, "praiseCount", d.reactions("praise", 4, id),
				"commentCount", d.count("comments", "targetType", "share", "targetId", id), "imageUrlArr", images, "commentArr", arr(comments));
	}

	private JSONObject timeline(List<JSONObject> shares, String viewer) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject s : shares) {
			out.add(timelineItem(s, viewer));
		}
		return o("shares", arr(out));
	}

	private JSONObject viewShare(Req r) {
		JSONObject s = d.find("shares", "shareId", r.s("shareId"));
		if (s == null) {
			throw new Fail(1, "分享不存在或已删除");
		}
		put(s, "viewCount", s.optInt("viewCount") + 1);
		return s;
	}

	private JSONObject shareBase(Req r) {
		List<JSONObject> videos = new ArrayList<JSONObject>();
		for (JSONObject s : sharesOf("type", "2")) {
			if (videos.size() < 3) {
				videos.add(o("shareId", s.optString("shareId"), "userAvatar", url(d.user(s.optString("uid")).optString("avatar")), "imageUrl", firstImage(s)));
			}
		}
		List<JSONObject> topics = new ArrayList<JSONObject>();
		for (JSONObject t : d.where("topics", "cityId", r.s("cityId"))) {
			topics.add(o("id", t.optString("topicId"), "title", t.optString("title"), "smallImage", img("tp", t.optString("topicId"), "s")));
		}
		List<JSONObject> groups = new ArrayList<JSONObject>();
		for (JSONObject c : d.table("categories")) {
			if ("shareGroup".equals(c.optString("kind"))) {
				groups.add(o("groupId", c.optString("categoryId"), "groupName", c.optString("name"), "image", url(c.optString("icon"))));
			}
		}
		return o("videoShares", arr(videos), "topics", arr(topics), "shareGroups", arr(groups));
	}

	private JSONObject topicList(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject t : d.where("topics", "cityId", r.s("cityId"))) {
			out.add(o("topicId", t.optString("topicId"), "title", t.optString("title"), "smallImage", img("tp", t.optString("topicId"), "s"),
					"shareCount", String.valueOf(sharesOf("topicId", t.optString("topicId")).size())));
		}
		return o("topics", arr(r.page(out)));
	}

	private JSONObject topicDetail(Req r) {
		JSONObject t = d.find("topics", "topicId", r.s("topicId"));
		if (t == null) {
			throw new Fail(1, "话题不存在");
		}
		String id = t.optString("topicId");
		JSONObject u = d.user(t.optString("uid"));
		return o("topicId", id, "title", t.optString("title"), "bigImage", img("tp", id, ""), "smallImage", img("tp", id, "s"),
				"topicUrl", base + "topic.html?topicId=" + id, "content", t.optString("content"), "shareCount", String.valueOf(sharesOf("topicId", id).size()),
				"userId", u.optString("uid"), "userAvatar", url(u.optString("avatar")), "addTimeStr", t.optString("date"), "userNick", u.optString("nick"));
	}

	/** groupId: 1/5 newest, 2 most praised, a share group (by merchant category, or the viewer's follows). */
	private JSONObject shares(Req r) {
		final String viewer = r.viewer();
		String group = r.s("groupId");
		JSONObject shareGroup = null;
		for (JSONObject c : d.where("categories", "kind", "shareGroup", "categoryId", group)) {
			shareGroup = c;
		}
		if (shareGroup != null && !shareGroup.has("merchantCategory") && viewer == null) {
			throw new Fail(1015, "您没有登录,请登录");
		}
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject s : sharesOf(null, null)) {
			JSONObject m = d.find("merchants", "merchantId", s.optString("merchantId"));
			if ((!r.s("cityId").isEmpty() && !s.optString("cityId").equals(r.s("cityId")))
					|| ("2".equals(r.s("type")) && s.optInt("type") != 2)
					|| (!r.s("topicId").isEmpty() && !s.optString("topicId").equals(r.s("topicId")))
					|| (!r.s("tag").isEmpty() && !s.optString("content").contains(r.s("tag")))
					|| (shareGroup != null && shareGroup.has("merchantCategory") && (m == null || !m.optString("categoryId").equals(shareGroup.optString("merchantCategory"))))
					|| (shareGroup != null && !shareGroup.has("merchantCategory") && !d.follows(viewer, s.optString("uid")))) {
				continue;
			}
			list.add(s);
		}
		if ("2".equals(group)) {
			Collections.sort(list, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					return d.reactions("praise", 4, b.optString("shareId")) - d.reactions("praise", 4, a.optString("shareId"));
				}
			});
		}
		return shareList(r.page(list), viewer, false);
	}

	private JSONObject deleteShare(Req r) {
		String uid = r.login();
		JSONObject s = d.find("shares", "shareId", r.s("shareId"));
		if (s == null || !s.optString("uid").equals(uid)) {
			throw new Fail(1, "只能删除自己的分享");
		}
		put(s, "deleted", 1);
		r.message = "删除成功";
		return new JSONObject();
	}

	private JSONObject shareMessageTip(Req r) {
		String uid = r.login();
		List<JSONObject> unread = d.where("messages", "toUid", uid, "type", "0", "status", "0");
		JSONObject from = unread.isEmpty() ? d.user(uid) : d.user(unread.get(0).optString("fromUid"));
		return o("userAvatar", url(from.optString("avatar")), "messageCount", unread.size());
	}

	private JSONObject shareMessages(Req r) {
		String uid = r.login();
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : r.page(d.where("messages", "toUid", uid, "type", "0"))) {
			JSONObject from = d.user(m.optString("fromUid"));
			JSONObject s = d.find("shares", "shareId", m.optString("shareId"));
			out.add(o("fromUserId", m.optString("fromUid"), "fromUserName", from == null ? "" : from.optString("nick"),
					"fromUserAvatar", from == null ? "" : url(from.optString("avatar")), "fromUserLevel", String.valueOf(d.level(m.optString("fromUid"))),
					"date", m.optString("time"), "messageContent", m.optString("content"), "shareId", m.optString("shareId"),
					"imageUrl", s == null ? "" : firstImage(s)));
			put(m, "status", "1");
		}
		return o("shareMessages", arr(out));
	}

	private JSONObject sharePraise(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject x : r.page(d.where("reactions", "kind", "praise", "type", "4", "targetId", r.s("shareId")))) {
			JSONObject u = d.user(x.optString("uid"));
			if (u != null) {
				out.add(o("userAvatar", url(u.optString("avatar")), "userId", u.optString("uid"), "userNick", u.optString("nick"),
						"addTimeStr", x.optString("time"), "userLevel", String.valueOf(d.level(u.optString("uid")))));
			}
		}
		return o("praises", arr(out));
	}

	private JSONObject shareFilters() {
		List<JSONObject> tags = new ArrayList<JSONObject>(), cats = new ArrayList<JSONObject>(), groups = new ArrayList<JSONObject>();
		for (Map.Entry<String, Integer> e : tagCounts().entrySet()) {
			tags.add(o("name", e.getKey(), "showName", e.getKey()));
		}
		for (JSONObject c : d.table("categories")) {
			if ("merchant".equals(c.optString("kind"))) {
				cats.add(o("categoryId", c.optString("categoryId"), "categoryName", c.optString("name")));
			} else if ("shareGroup".equals(c.optString("kind"))) {
				groups.add(o("groupId", Integer.parseInt(c.optString("categoryId")), "name", c.optString("name")));
			}
		}
		return o("tags", arr(tags), "categories", arr(cats), "groups", arr(groups));
	}

	// ------------------------------------------------------------------ I. information

	private String articleUrl(JSONObject a) {
		return base + "article.html?articleId=" + a.optString("articleId");
	}

	private JSONObject articleItem(JSONObject a) {
		String id = a.optString("articleId");
		return o("articleId", id, "title", a.optString("title"), "desc", a.optString("desc"), "smallImage", img("a", id, "s"), "url", articleUrl(a),
				"data", o("love", String.valueOf(d.reactions("love", 2, id)), "startTime", a.optString("startTime"),
						"comment", String.valueOf(d.count("comments", "targetType", "article", "targetId", id)),
						"praiseCount", String.valueOf(d.reactions("praise", 2, id)), "viewCount", String.valueOf(a.optInt("viewCount"))));
	}

	private List<JSONObject> banners(String cityId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : d.where("articles", "cityId", cityId, "banner", "1")) {
			out.add(o("title", a.optString("title"), "articleId", Integer.parseInt(a.optString("articleId")), "url", articleUrl(a),
					"coverImage", img("a", a.optString("articleId"), "b")));
		}
		return out;
	}

	private JSONObject articleCategories(Req r) {
		List<JSONObject> cats = new ArrayList<JSONObject>();
		for (JSONObject c : d.table("categories")) {
			if ("article".equals(c.optString("kind"))) {
				cats.add(o("categoryId", c.optString("categoryId"), "categoryName", c.optString("name")));
			}
		}
		return o("activities", arr(banners(r.s("cityId"))), "categories", arr(cats));
	}

	/** Article groups of the category (all when empty), 3 groups a page. */
	private JSONObject articleList(Req r, String categoryId) {
		List<JSONObject> groups = new ArrayList<JSONObject>();
		for (JSONObject g : d.table("articleGroups")) {
			if ((r.s("cityId").isEmpty() || g.optString("cityId").equals(r.s("cityId"))) && (categoryId.isEmpty() || g.optString("categoryId").equals(categoryId))) {
				List<JSONObject> articles = new ArrayList<JSONObject>();
				for (JSONObject a : d.where("articles", "groupId", g.optString("groupId"))) {
					articles.add(articleItem(a));
				}
				groups.add(o("title", g.optString("title"), "subTitle", g.optString("subTitle"), "image", url(g.optString("image")), "articles", arr(articles)));
			}
		}
		int page = Math.max(1, r.i("page", 1));
		return o("activities", arr(page == 1 ? banners(r.s("cityId")) : new ArrayList<JSONObject>()), "themes", arr(slice(groups, page, 3)));
	}

	private JSONObject article(Req r) {
		JSONObject a = d.find("articles", "articleId", r.s("articleId"));
		if (a == null) {
			throw new Fail(1, "文章不存在");
		}
		put(a, "viewCount", a.optInt("viewCount") + 1);
		String id = a.optString("articleId");
		String viewer = r.viewer();
		JSONObject item = articleItem(a);
		return o("title", a.optString("title"), "desc", a.optString("desc"), "smallImage", item.optString("smallImage"), "url", articleUrl(a),
				"love", String.valueOf(d.reactions("love", 2, id)), "comment", item.optJSONObject("data").optString("comment"),
				"praiseCount", String.valueOf(d.reactions("praise", 2, id)), "isLoved", d.reacted(viewer, "love", 2, id) ? 1 : 0,
				"isPraise", d.reacted(viewer, "praise", 2, id) ? 1 : 0, "fromActivity", a.optInt("fromActivity"));
	}

	// ------------------------------------------------------------------ J. publishing

	private JSONObject paster() {
		JSONObject p = d.config.optJSONObject("paster");
		JSONArray groups = new JSONArray();
		JSONArray src = p.optJSONArray("pastes");
		for (int i = 0; i < src.length(); i++) {
			JSONObject g = src.optJSONObject(i);
			JSONArray images = new JSONArray();
			for (int k = 0; k < g.optJSONArray("imgArr").length(); k++) {
				String u = url(g.optJSONArray("imgArr").optString(k));
				images.put(o("url", u, "pathUrl", u));
			}
			groups.put(o("pasteType", g.optInt("pasteType"), "pasteTitle", g.optString("pasteTitle"), "imgArr", images));
		}
		return o("version", p.optInt("version"), "pastes", groups);
	}

	private JSONObject shareMerchant(final Req r) {
		String cityId = "";
		for (JSONObject c : d.table("cities")) {
			if (!r.s("cityName").isEmpty() && r.s("cityName").startsWith(c.optString("name"))) {
				cityId = c.optString("cityId");
			}
		}
		String keyword = r.s("Keyword").isEmpty() ? r.s("keyword") : r.s("Keyword");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject m : merchants(r, cityId)) {
			if (keyword.isEmpty() || m.optString("name").contains(keyword)) {
				list.add(m);
			}
		}
		Collections.sort(list, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(distance(a, r), distance(b, r));
			}
		});
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : r.page(list)) {
			out.add(o("merchantId", m.optString("merchantId"), "merchantName", m.optString("name"), "address", m.optString("address"),
					"lat", m.optDouble("lat", 0), "lng", m.optDouble("lng", 0)));
		}
		return o("merchants", arr(out));
	}

	private JSONObject shareDish(Req r) {
		JSONObject m = d.find("merchants", "merchantId", r.s("merchantId"));
		JSONArray out = new JSONArray();
		JSONArray src = m == null ? null : m.optJSONArray("dishes");
		for (int i = 0; src != null && i < src.length(); i++) {
			out.put(o("dishId", src.optJSONObject(i).optString("dishId"), "dishName", src.optJSONObject(i).optString("dishName")));
		}
		return o("dishs", out);
	}

	/** Tag name -> uses in stored posts (URL-decoded), the configured hot tags first. */
	private Map<String, Integer> tagCounts() {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		JSONArray hot = d.config.optJSONArray("hotTags");
		for (int i = 0; hot != null && i < hot.length(); i++) {
			counts.put(hot.optString(i), 0);
		}
		for (JSONObject s : sharesOf(null, null)) {
			JSONArray groups = s.optJSONArray("tags");
			for (int i = 0; groups != null && i < groups.length(); i++) {
				JSONArray items = groups.optJSONArray(i);
				for (int k = 0; items != null && k < items.length(); k++) {
					JSONArray names = items.optJSONObject(k) == null ? null : items.optJSONObject(k).optJSONArray("tags");
					for (int n = 0; names != null && n < names.length(); n++) {
						try {
							String name = URLDecoder.decode(names.optString(n), "UTF-8");
							counts.put(name, (counts.containsKey(name) ? counts.get(name) : 0) + 1);
						} catch (Exception e) {
							// not a tag
						}
					}
				}
			}
		}
		return counts;
	}

	private JSONObject hotTags(Req r) {
		List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(tagCounts().entrySet());
		Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
			@Override
			public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
				return b.getValue() - a.getValue();
			}
		});
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (Map.Entry<String, Integer> e : r.page(entries)) {
			out.add(o("name", e.getKey(), "showName", e.getKey(), "count", e.getValue()));
		}
		return o("tags", arr(out));
	}

	/** Stores an upload under files/ and returns its URL. */
	private String store(Multipart.Upload up, String missing) {
		if (up == null || up.bytes.length == 0) {
			throw new Fail(1, missing);
		}
		String name = d.newId() + "-" + up.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
		d.files.put(name, new Object[] {up.type, up.bytes});
		return base + "files/" + name;
	}

	/** Files sharePic[0], sharePic[1], ... in order. */
	private List<String> storePictures(Req r) {
		List<String> urls = new ArrayList<String>();
		for (int i = 0; r.files.containsKey("sharePic[" + i + "]"); i++) {
			urls.add(store(r.files.get("sharePic[" + i + "]"), "没有收到图片"));
		}
		return urls;
	}

	private static JSONArray parseArray(String text) {
		try {
			return new JSONArray(text);
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	private JSONObject publish(Req r) {
		String uid = r.login();
		int type = r.i("type", 1);
		String id = d.newId();
		JSONObject s = o("shareId", id, "uid", uid, "merchantId", r.s("merchantId"), "cityId", r.s("cityId"), "topicId", r.s("topicId"),
				"type", String.valueOf(type), "content", r.s("content"), "totalScore", r.s("totalScore"), "productScore", r.s("productScore"),
				"decorationScore", r.s("decorationScore"), "serviceScore", r.s("serviceScore"), "date", Data.now(), "viewCount", 0);
		if (type == 1) {
			List<String> images = storePictures(r);
			if (images.isEmpty()) {
				throw new Fail(1, "请选择图片");
			}
			put(s, "images", arr(images));
			put(s, "tags", parseArray(r.s("tags")));
		} else if (type == 2) {
			put(s, "video", store(r.files.get("shareVideo"), "没有收到视频"));
			put(s, "snapshot", "img/snapshot" + id + ".png");
		} else {
			List<String> cover = storePictures(r);
			JSONArray diary = parseArray(r.s("diaryData"));
			if (diary.length() == 0 && r.s("content").isEmpty()) {
				throw new Fail(1, "内容不能为空");
			}
			put(s, "firstImage", cover.isEmpty() ? "img/diary" + id + ".png" : cover.get(0));
			put(s, "diaryData", diary);
		}
		d.add("shares", s);
		d.addPoints(uid, "发布分享", r.s("content"), POINTS_SHARE, 0, "share");
		r.message = "发布成功";
		return o("url", base + "share.html?shareId=" + id, "title", d.user(uid).optString("nick") + "的分享", "desc", r.s("content"),
				"firstImg", firstImage(s), "addPoint", String.valueOf(POINTS_SHARE));
	}

	private JSONObject uploadImages(Req r) {
		r.login();
		List<String> images = storePictures(r);
		if (images.isEmpty()) {
			throw new Fail(1, "没有收到图片");
		}
		JSONArray seq = parseArray(r.s("sequence"));
		JSONArray sequence = new JSONArray();
		for (int i = 0; i < seq.length(); i++) {
			sequence.put(seq.optInt(i));
		}
		return o("images", arr(images), "sequence", sequence);
	}

	private JSONObject uploadVideo(Req r) {
		r.login();
		String video = store(r.files.get("shareVideo"), "没有收到视频");
		return o("video", video, "firstImage", url("img/poster" + d.newId() + ".png"), "sequence", r.i("sequence", 0));
	}

	// ------------------------------------------------------------------ util/, pages, files

	/** A new 4-digit captcha for the device. */
	synchronized String captcha(String did) {
		String code = String.format("%04d", RANDOM.nextInt(10000));
		Req r = new Req(Collections.singletonMap("did", did == null ? "" : did), null);
		put(device(r), "captcha", code);
		return code;
	}

	synchronized Object[] file(String name) {
		return d.files.get(name);
	}

	/** The HTML pages the app opens in web views. */
	synchronized String page(String name, Map<String, String> p) {
		String title;
		StringBuilder body = new StringBuilder();
		String id = p.containsKey("articleId") ? p.get("articleId") : p.containsKey("merchantId") ? p.get("merchantId")
				: p.containsKey("themeId") ? p.get("themeId") : p.containsKey("topicId") ? p.get("topicId") : p.get("shareId");
		JSONObject a = d.find("articles", "articleId", String.valueOf(id));
		JSONObject m = d.find("merchants", "merchantId", String.valueOf(id));
		if ("agreement.html".equals(name)) {
			title = "用户协议";
			body.append("<p>使用本应用即表示同意遵守本协议。用户发布的内容须真实、合法。</p>");
		} else if ("rule.html".equals(name)) {
			title = "积分规则";
			body.append("<ul><li>注册奖励").append(POINTS_REGISTER).append("积分</li><li>每日签到").append(POINTS_SIGN)
					.append("积分，连续签到每天额外加1，最多加5</li><li>发布分享").append(POINTS_SHARE).append("积分</li><li>发表评论")
					.append(POINTS_COMMENT).append("积分</li><li>积分可在积分商城兑换礼品或抽奖</li></ul>");
		} else if ("points_guide.html".equals(name)) {
			title = "签到规则";
			body.append("<p>每日签到得").append(POINTS_SIGN).append("积分，连续签到每天额外加1，最多加5；漏签一天重新计算。</p>");
		} else if ("cooperate.html".equals(name)) {
			title = "商务合作";
			body.append("<p>商家入驻与合作请致电 <a href=\"tel:4000000000\">4000000000</a></p>");
		} else if ("article.html".equals(name) && a != null) {
			title = a.optString("title");
			body.append(a.optString("html")).append("<h3>评论</h3><ul id=\"comments\">");
			for (JSONObject c : d.where("comments", "targetType", "article", "targetId", a.optString("articleId"))) {
				body.append("<li>").append(esc(d.user(c.optString("uid")).optString("nick"))).append(": ").append(esc(c.optString("content"))).append("</li>");
			}
			body.append("</ul><script>function jumpToCommentTop(){document.getElementById('comments').previousSibling.scrollIntoView();}")
					.append("function commentArticle(s){var c=JSON.parse(s);var li=document.createElement('li');")
					.append("li.textContent='我: '+c.content;var l=document.getElementById('comments');l.insertBefore(li,l.firstChild);}</script>");
		} else if ("menu.html".equals(name) && m != null) {
			title = m.optString("name") + " 菜单";
			JSONArray dishes = m.optJSONArray("dishes");
			body.append("<ul>");
			for (int i = 0; dishes != null && i < dishes.length(); i++) {
				body.append("<li>").append(esc(dishes.optJSONObject(i).optString("dishName"))).append(" ￥").append(dishes.optJSONObject(i).optString("avgPrice")).append("</li>");
			}
			body.append("</ul><p><a href=\"tel:").append(m.optString("call")).append("\">").append(m.optString("call")).append("</a></p>");
		} else if ("activity.html".equals(name) && m != null && m.optJSONObject("activityShare") != null) {
			title = m.optJSONObject("activityShare").optString("title");
			body.append("<p>").append(esc(m.optJSONObject("activityShare").optString("content"))).append("</p>");
		} else if ("theme.html".equals(name) && d.find("themes", "themeId", String.valueOf(id)) != null) {
			title = d.find("themes", "themeId", id).optString("title");
			body.append("<p>").append(esc(d.find("themes", "themeId", id).optString("content"))).append("</p>");
		} else if ("topic.html".equals(name) && d.find("topics", "topicId", String.valueOf(id)) != null) {
			title = d.find("topics", "topicId", id).optString("title");
			body.append("<p>").append(esc(d.find("topics", "topicId", id).optString("content"))).append("</p>");
		} else if ("share.html".equals(name) && d.find("shares", "shareId", String.valueOf(id)) != null) {
			JSONObject s = d.find("shares", "shareId", id);
			title = d.user(s.optString("uid")).optString("nick") + "的分享";
			body.append("<p>").append(esc(s.optString("content"))).append("</p><img src=\"").append(firstImage(s)).append("\">");
		} else {
			title = "页面不存在";
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
	}

	// ------------------------------------------------------------------ helpers

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** A placeholder image URL named after the kind, id and variant. */
	private String img(String kind, String id, String variant) {
		return base + "img/" + kind + id + variant + ".png";
	}

	/** Absolute URL of a stored path ("" stays ""). */
	private String url(String path) {
		return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : base + path;
	}

	private JSONObject url(JSONObject o, String field) {
		if (o.has(field)) {
			put(o, field, url(o.optString(field)));
		}
		return o;
	}

	private static JSONObject copy(JSONObject o) {
		try {
			return new JSONObject(o.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String join(JSONArray a) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; a != null && i < a.length(); i++) {
			sb.append(i > 0 ? "\n" : "").append(a.optString(i));
		}
		return sb.toString();
	}

	private static String hex(int bytes) {
		byte[] b = new byte[bytes];
		RANDOM.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}

	private static <T> List<T> slice(List<T> all, int page, int size) {
		int from = Math.min(all.size(), (page - 1) * size);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}

	private static JSONArray arr(List<?> list) {
		JSONArray a = new JSONArray();
		for (Object x : list) {
			a.put(x);
		}
		return a;
	}

	private static void put(JSONObject o, String key, Object value) {
		Data.put(o, key, value);
	}

	static JSONObject o(Object... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			put(o, (String) kv[i], kv[i + 1]);
		}
		return o;
	}
}
