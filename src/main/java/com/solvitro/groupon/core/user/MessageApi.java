/*
 * Sends user message requests and turns their JSON replies into typed results. Each request method
 * builds a NetworkRequest to ApiConstants.zzUrl tagged with a numeric id, with the caller's
 * listener and itself as parser, marks it GET and hands it to the shared RequestDispatcher. parse,
 * given a request and its reply text, switches on that id to pick the result class, parses the
 * reply into it and passes it on with deliverResult. The inner response classes fill public lists
 * from the reply's arrays. One shared instance is used through getInstance until clearInstance
 * drops it.
 */
package com.solvitro.groupon.core.user;

import com.solvitro.groupon.common.bean.user.notice.NoticeMessageList;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest.HttpMethod;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

import java.util.ArrayList;

public class MessageApi implements ResponseParser {
	private static MessageApi instance;

	/**
	 * Built lazily on the first call. The second null check inside the lock stops a thread that
	 * waited on the lock from making another instance. After clearInstance, the next call builds a
	 * fresh one.
	 */
	public static MessageApi getInstance() {
		if (instance == null) {
			synchronized (MessageApi.class) {
				if (instance == null) {
					instance = new MessageApi();
				}
			}
		}

		return instance;
	}

	@Override
	public final void parse(String json, NetworkRequest request) {
		// Each parsed result reaches the caller through deliverResult, whatever the reply held. Ids
		// with no case here, including 1288 from requestReadMessages, get no callback at all.
		switch (request.requestId) {
		// For ids 4609 to 4611, deliverResult sits inside the try, so a JsonException means the
		// listener is never called. Ids 1286 and 1287 below deliver the object even when parsing
		// failed.
		case 4609: {
			MessageTypeListResponse listResponse = new MessageTypeListResponse();

			try {
				listResponse.parse(json);
				request.deliverResult(listResponse);
			} catch (JsonException e) {
				e.printStackTrace();
			}

			break;
		}

		case 4610: {
			MessageListResponse listResponse = new MessageListResponse();

			try {
				listResponse.parse(json);
				request.deliverResult(listResponse);
			} catch (JsonException e) {
				e.printStackTrace();
			}

			break;
		}

		case 4611: {
			DeleteMessageResponse response = new DeleteMessageResponse();

			try {
				response.parse(json);
				request.deliverResult(response);
			} catch (JsonException e) {
				e.printStackTrace();
			}

			break;
		}

		case 1286:
			NoticeMessageList response = new NoticeMessageList();
			try {
				response.parse(json);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			request.deliverResult(response);

			break;

		case 1287:
			CommentSignRule editCommentRule = new CommentSignRule();
			try {
				editCommentRule.parse(json);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			request.deliverResult(editCommentRule);
			break;
		default:
			break;
		}
	}

	/**
	 * Takes page before type, the reverse of requestMessagesByPage. It uses id 1286, so its reply
	 * becomes a NoticeMessageList rather than the MessageListResponse that id 4610 gets for the
	 * same _a value.
	 */
	private void requestMessages(ResponseListener listener, int page, int type) {
		RequestParams params = new RequestParams();
		params.b("_c", "user");
		params.b("_a", "messages");
		params.b("page", String.valueOf(page));
		params.b("type", String.valueOf(type));
		NetworkRequest request = new NetworkRequest(1286,
				ApiConstants.zzUrl, params, listener, this);
		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Id 1287 makes parse read the reply as a CommentSignRule.
	 */
	private void requestEmptyMessages(ResponseListener requestFailure) {
		final RequestParams params = new RequestParams();
		params.b("_c", "user");
		params.b("_a", "emptyMessages");
		NetworkRequest request = new NetworkRequest(1287, ApiConstants.zzUrl, params, requestFailure, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	private void requestReadMessages(ResponseListener requestFailure, String msgIds) {
		final RequestParams params = new RequestParams();
		params.b("_c", "user");
		params.b("_a", "readMessages");
		params.b("msgIds", msgIds);
		NetworkRequest request = new NetworkRequest(1288, ApiConstants.zzUrl, params, requestFailure, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Id 4609 makes parse build a MessageTypeListResponse from the reply.
	 */
	private void requestMessageTypes(ResponseListener listener) {
		final RequestParams params = new RequestParams();

		params.c("_c", "user");
		params.c("_a", "messageTypeList");

		NetworkRequest request = new NetworkRequest(4609,
				ApiConstants.zzUrl, params, listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Type comes before page in the arguments here. The reply, id 4610, becomes a
	 * MessageListResponse.
	 */
	public final void requestMessagesByPage(ResponseListener listener,
			int type, int page) {
		final RequestParams params = new RequestParams();

		params.c("_c", "user");
		params.c("_a", "messages");

		params.c("page", String.valueOf(page));
		params.c("type", String.valueOf(type));

		NetworkRequest request = new NetworkRequest(
				4610, ApiConstants.zzUrl, params,
				listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	public final void requestDeleteMessages(ResponseListener listener, ArrayList<String> ids) {
		final RequestParams params = new RequestParams();

		params.c("_c", "user");
		params.c("_a", "deleteMessage");

		// ArrayList.toString gives "[a, b]", and dropping its first and last characters leaves a
		// comma-and-space list. For example, ["12", "34"] becomes "12, 34", and an empty list
		// gives "". A null list throws NullPointerException.
		params.c("msgIds", ids.toString().substring(1, ids.toString().length() - 1));

		NetworkRequest request = new NetworkRequest(
				4611, ApiConstants.zzUrl, params,
				listener, this);

		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}

	/**
	 * Drops the shared reference so the next getInstance call builds a new MessageApi.
	 */
	public static void clearInstance() {
		if (instance != null) {
			instance = null;
		}
	}

	/**
	 * Reply for id 4609. messageTypes stays empty when the reply has no messageTypeList key, and
	 * each array element becomes one MessageType in array order.
	 */
	public final class MessageTypeListResponse extends ApiResponse {
		public ArrayList<MessageType> messageTypes = new ArrayList<MessageApi.MessageType>();

		@Override
		public final void parseData(JsonObjectReader reader) throws JsonException {
			if (reader.has("messageTypeList")) {
				JsonArrayReader array = reader.optArray("messageTypeList");
				int count = array.length();
				for (int i = 0; i < count; i++) {
					MessageType messageType = new MessageType(
							array.getObject(i));
					messageTypes.add(messageType);
				}
			}
		}

	}

	public final class MessageType {
		public String typeName;
		public int type;
		public int notReadCount;

		public MessageType(JsonObjectReader reader) {
			this.typeName = reader.getString("typeName");
			this.type = reader.getInt("type");
			this.notReadCount = reader.getInt("notReadCount");
		}
	}

	/**
	 * Reply for id 4610. messages keeps the array order and stays empty when the messages key is
	 * missing.
	 */
	public final class MessageListResponse extends ApiResponse {
		public ArrayList<MessageItem> messages = new ArrayList<MessageApi.MessageItem>();

		@Override
		public final void parseData(JsonObjectReader reader) throws JsonException {
			if (reader.has("messages")) {
				JsonArrayReader array = reader.getArray("messages");
				int count = array.length();
				for (int i = 0; i < count; i++) {
					MessageItem messageItem = new MessageItem(
							array.getObject(i));
					messages.add(messageItem);
				}
			}
		}
	}

	public final class MessageItem {
		public String content;
		public String title;
		public String fromUserAvatar;
		public String status;
		public String timeStr;
		public String msgId;
		public int fromUserLevel;
		public String from;
		public int type;
		public String fromUserName;

		public int targetId;
		public int shareId;
		public int typeDataType;
		public String msgImage;
		public String url;
		public String activityTitle;
		public String merchantName;
		public String commentId;

		public MessageItem(JsonObjectReader reader) {
			this.content = reader.getString("content");
			this.title = reader.getString("title");
			this.fromUserAvatar = reader.getString("fromUserAvatar");
			this.status = reader.getString("status");
			this.timeStr = reader.getString("timeStr");
			this.msgId = reader.getString("msgId");
			this.fromUserLevel = reader.getInt("fromUserLevel");
			this.from = reader.getString("from");
			this.type = reader.getInt("type");
			this.fromUserName = reader.getString("fromUserName");

			// Without a typeData object, the fields below keep their defaults, 0 for the ints and
			// null for the strings. typeDataType holds typeData's own type, separate from the
			// top-level type read above.
			if (reader.has("typeData")) {
				JsonObjectReader typeData = reader.getObject("typeData");
				this.targetId = typeData.getInt("targetId");
				this.shareId = typeData.getInt("shareId");
				this.typeDataType = typeData.getInt("type");
				this.msgImage = typeData.getString("msgImage");
				this.url = typeData.getString("url");
				this.activityTitle = typeData.getString("activityTitle");
				this.merchantName = typeData.getString("merchantName");
				this.commentId = typeData.getString("commentId");
			}

		}
	}

	/**
	 * Reply for id 4611. parseData reads nothing here, so the delivered object carries no message
	 * data.
	 */
	public final class DeleteMessageResponse extends ApiResponse {
		@Override
		public final void parseData(JsonObjectReader reader) throws JsonException {
		}
	}
}
