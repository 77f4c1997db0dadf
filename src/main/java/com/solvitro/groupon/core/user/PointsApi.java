/*
 * Sends requests whose _a values cover user points, the points mall, goods, exchanges, lottery and
 * sign-in, and turns their JSON replies into result objects. Each sender builds RequestParams,
 * wraps them in a NetworkRequest to ApiConstants.zzUrl tagged with a numeric id with itself as
 * parser, marks it GET and hands it to the shared RequestDispatcher. parse then switches on that
 * id to choose the result class, parses the reply into it and calls deliverResult, falling back to
 * CommentSignRule for ids it does not list. Only exchangeGoods and exchangeGoodsFinished are
 * public senders. One instance is shared through getInstance until clearInstance.
 */
package com.solvitro.groupon.core.user;

import com.solvitro.groupon.common.bean.user.points.PointsResult;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest.HttpMethod;
import com.solvitro.groupon.core.user.creditsmall.model.AwardInfo;
import com.solvitro.groupon.core.user.creditsmall.model.ExchangeHome;
import com.solvitro.groupon.core.user.creditsmall.model.ExchangeOrder;
import com.solvitro.groupon.core.user.creditsmall.model.GoodsDetail;
import com.solvitro.groupon.core.user.creditsmall.model.GoodsItem;
import com.solvitro.groupon.core.user.creditsmall.model.LotteryList;
import com.solvitro.groupon.core.user.creditsmall.model.RecordList;
import com.solvitro.groupon.core.user.creditsmall.model.SignInInfo;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

public class PointsApi implements ResponseParser {
	private static PointsApi instance;

	/**
	 * Created lazily on first use. The repeated null check inside the lock keeps a thread that
	 * waited on the lock from building a second instance.
	 */
	public static PointsApi getInstance() {
		if (instance == null) {
			synchronized (PointsApi.class) {
				if (instance == null) {
					instance = new PointsApi();
				}
			}
		}

		return instance;
	}

	@Override
	public final void parse(String json, NetworkRequest request) {
		// In every case a JsonException is only printed, and the possibly half-filled object still
		// goes to deliverResult.
		switch (request.requestId) {
		case 1298: {
			PointsResult response = new PointsResult();

			try {
				response.parse(json);
			} catch (JsonException e) {
				e.printStackTrace();
			}

			request.deliverResult(response);

			break;
		}

		case 518: {
			ExchangeHome res = new ExchangeHome();
			try {
				res.parse(json);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			request.deliverResult(res);
			break;
		}

		case 519: {
			GoodsDetail res = new GoodsDetail();
			try {
				res.parse(json);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			request.deliverResult(res);
			break;
		}

		case 517: {
			ExchangeOrder res = new ExchangeOrder();
			try {
				res.parse(json);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			request.deliverResult(res);
			break;
		}

		case 520: {
			AwardInfo res = new AwardInfo();
			try {
				res.parse(json);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			request.deliverResult(res);
			break;
		}

		case 521: {
			LotteryList res = new LotteryList();
			try {
				res.parse(json);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			request.deliverResult(res);
			break;
		}

		case 528: {
			GoodsItem res = new GoodsItem();
			try {
				res.parse(json);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			request.deliverResult(res);
			break;
		}

		case 529: {
			RecordList res = new RecordList();
			try {
				res.parse(json);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			request.deliverResult(res);
			break;
		}

		// Both the sign-in action (5638) and the month query (5639) are read as SignInInfo.
		case 5638:
		case 5639: {
			SignInInfo res = new SignInInfo();
			try {
				res.parse(json);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			request.deliverResult(res);
			break;
		}
		// Every other id, including 5637 from requestSignIn, 8209 from exchangeGoodsFinished and
		// 5640 from saveReceiver, is parsed as a CommentSignRule, so those callers receive that
		// type.
		default:
			CommentSignRule editCommentRule = new CommentSignRule();
			try {
				editCommentRule.parse(json);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			request.deliverResult(editCommentRule);
			break;
		}
	}

	/**
	 * Id 1298 makes the reply a PointsResult.
	 */
	private void requestUserPoints(ResponseListener listener, int page, int type) {
		final RequestParams params = new RequestParams();

		params.c("_c", "user");
		params.c("_a", "userPoint");

		params.c("page", String.valueOf(page));
		params.c("type", String.valueOf(type));

		NetworkRequest request = new NetworkRequest(
				1298, ApiConstants.zzUrl, params,
				listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * 查询积分兑换
	 */
	private void requestPointsMall(ResponseListener listener, int page, String orderBy, String order) {
		// orderBy goes out under the key orderType and order under order. The reply, id 518,
		// becomes an ExchangeHome.
		final RequestParams params = new RequestParams();

		params.c("_c", "zz");
		params.c("_a", "pointsMall");

		params.c("page", String.valueOf(page));
		params.c("orderType", orderBy);
		params.c("order", order);

		NetworkRequest request = new NetworkRequest(
				518, ApiConstants.zzUrl, params,
				listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * 查询指定商品详情
	 */
	private void requestGoods(ResponseListener listener, String _id) {
		// The id argument is sent as goodsId, and id 519 makes the reply a GoodsDetail.
		final RequestParams params = new RequestParams();

		params.c("_c", "zz");
		params.c("_a", "goods");

		params.c("goodsId", _id);

		NetworkRequest request = new NetworkRequest(
				519, ApiConstants.zzUrl, params,
				listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * 兑换商品
	 */
	public final void exchangeGoods(ResponseListener listener,
			String goodsId, String times) {
		// times is sent under the key exchange, the same key drawLottery uses. The reply, id 517,
		// becomes an ExchangeOrder.
		final RequestParams params = new RequestParams();

		params.c("_c", "user");
		params.c("_a", "exchangeGoods");

		params.c("goodsId", goodsId);
		params.c("exchange", times);

		NetworkRequest request = new NetworkRequest(
				517, ApiConstants.zzUrl, params,
				listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * 查询用户的兑换记录
	 */
	private void requestUserExchangeGoods(ResponseListener listener) {
		// Sends no page or filter, and its reply, id 529, becomes a RecordList.
		final RequestParams params = new RequestParams();

		params.c("_c", "user");
		params.c("_a", "userExchangeGoods");

		NetworkRequest request = new NetworkRequest(
				529, ApiConstants.zzUrl, params,
				listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * 完成兑换
	 */
	public final void exchangeGoodsFinished(ResponseListener listener,
			String id, String type, String call, String name, String address) {
		// The id argument goes out under the key code. Id 8209 has no case in parse, so the reply
		// arrives as a CommentSignRule.
		final RequestParams params = new RequestParams();

		params.c("_c", "user");
		params.c("_a", "exchangeGoodsFinished");

		params.c("code", id);
		params.c("type", type);
		params.c("call", call);
		params.c("name", name);
		params.c("address", address);

		NetworkRequest request = new NetworkRequest(
				8209, ApiConstants.zzUrl,
				params, listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * 查询摇奖信息
	 */
	private void requestLottery(ResponseListener listener) {
		// Id 520 makes the reply an AwardInfo.
		final RequestParams params = new RequestParams();

		params.c("_c", "zz");
		params.c("_a", "lottery");

		NetworkRequest request = new NetworkRequest(
				520, ApiConstants.zzUrl, params,
				listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * 摇奖
	 */
	private void drawLottery(ResponseListener listener, String times) {
		// Id 528 makes the reply a GoodsItem.
		final RequestParams params = new RequestParams();

		params.c("_c", "user");
		params.c("_a", "drawLottery");

		params.c("exchange", times);

		NetworkRequest request = new NetworkRequest(528,
				ApiConstants.zzUrl, params, listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * 查询用户摇奖记录
	 */
	private void requestUserLotteries(ResponseListener listener) {
		final RequestParams params = new RequestParams();

		params.c("_c", "user");
		params.c("_a", "userLotteries");

		// The page is fixed at "1", so only the first page is ever asked for. The reply, id 521,
		// becomes a LotteryList.
		params.c("page", "1");

		NetworkRequest request = new NetworkRequest(
				521, ApiConstants.zzUrl, params,
				listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * 取签到信息
	 */
	private void requestSignIn(ResponseListener listener) {
		// Id 5637 is not in parse's switch, so this reply is read as a CommentSignRule, while the
		// userSignIn and userMonthSignIn replies both yield SignInInfo.
		final RequestParams params = new RequestParams();

		params.c("_c", "user");
		params.c("_a", "signIn");

		NetworkRequest request = new NetworkRequest(5637,
				ApiConstants.zzUrl, params, listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * 用户签到
	 */
	private void requestUserSignIn(ResponseListener listener) {
		final RequestParams params = new RequestParams();

		params.c("_c", "user");
		params.c("_a", "userSignIn");

		NetworkRequest request = new NetworkRequest(
				5638, ApiConstants.zzUrl, params,
				listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * 根据月份查看用户签到情况
	 */
	private void requestUserMonthSignIn(ResponseListener listener, String month) {
		// month is sent as given, with no format check here. Id 5639 makes the reply a SignInInfo.
		final RequestParams params = new RequestParams();

		params.c("_c", "user");
		params.c("_a", "userMonthSignIn");

		params.c("month", month);

		NetworkRequest request = new NetworkRequest(
				5639, ApiConstants.zzUrl, params,
				listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * 保存收货地址
	 */
	private void saveReceiver(ResponseListener listener, String name,
			String address, String call, String index) {
		// index is sent ahead of the contact fields. Id 5640 falls to parse's default case, so the
		// reply is a CommentSignRule.
		final RequestParams params = new RequestParams();

		params.c("_c", "user");
		params.c("_a", "saveReceiver");

		params.c("index", index);
		params.c("name", name);
		params.c("address", address);
		params.c("call", call);

		NetworkRequest request = new NetworkRequest(
				5640, ApiConstants.zzUrl, params,
				listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Drops the shared reference so the next getInstance call builds a new PointsApi.
	 */
	public static void clearInstance() {
		if (instance != null) {
			instance = null;
		}
	}
}
