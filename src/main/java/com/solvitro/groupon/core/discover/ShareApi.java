/*
 * Builds and sends GET requests to one server URL for discovery shares, topics, praises, follows
 * and share messages, then parses the replies. Each request method fills RequestParams with the _c
 * and _a action keys plus its own fields. It tags a NetworkRequest with a numeric id, passes a
 * ShareApi as the parser, and hands the request to the RequestDispatcher. When a body arrives,
 * parse switches on that id to pick a response model, fills it from the JSON and delivers it on
 * the request. The nested classes are those models. DiscoverItemData turns one share object into
 * flat fields, screen-scaled tag positions, diary entries, praise users and recommendations.
 */
package com.solvitro.groupon.core.discover;

import android.text.TextUtils;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.bean.category.CategoryListData;
import com.solvitro.groupon.common.bean.common.CityData;
import com.solvitro.groupon.common.bean.share.TagGroups;
import com.solvitro.groupon.common.bean.share.TagItem;
import com.solvitro.groupon.common.bean.share.TagList;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest.HttpMethod;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.core.discover.share.DiscoverFeed;
import com.solvitro.groupon.core.discover.share.ShareDetail;
import com.solvitro.groupon.core.discover.share.TopicFeed;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesItemBean;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class ShareApi implements ResponseParser {

	/**
	 * Shared instance, created lazily by getInstance and cleared by releaseInstance; the two
	 * static request builders read it directly as their parser.
	 */
	public static ShareApi instance = null;
	
	/**
	 * Double-checked creation: the first test skips locking once an instance exists, and the
	 * second test inside the lock keeps two threads that both saw null from each building one.
	 */
	public static ShareApi getInstance() {
		if(instance == null) {
			synchronized(ShareApi.class) {
				if(instance == null) {
					instance = new ShareApi();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Drops only the reference; the next getInstance call builds a fresh instance.
	 */
	public static void releaseInstance() {
		if(instance != null) {
			instance = null;
		}
	}
	
	@Override
	public final void parse(String content, NetworkRequest request) {
		// Picks the response model from the id the request was created with, and an id with no
		// case delivers nothing. In every case except 5653, a JsonException is printed and
		// deliverResult is not called.
		switch(request.requestId) {
		case 5633:
			DiscoverFeed discoverFeed = new DiscoverFeed();
			try {
				discoverFeed.parse(content);
				request.deliverResult(discoverFeed);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			break;
		case 5634:
			TopicFeed topicFeed = new TopicFeed();
			try {
				topicFeed.parse(content);
				request.deliverResult(topicFeed);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			break;
		case 5635:
			ShareDetail topicDetail = new ShareDetail();
			try {
				topicDetail.parse(content);
				request.deliverResult(topicDetail);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			break;
		// Three ids share one model, so shares, user shares and share detail replies all become a
		// ShareListResponse.
		case 5636:
		case 5652:
		case 5654:
			ShareListResponse shareResponse = new ShareListResponse();
			try {
				shareResponse.parse(content);
				request.deliverResult(shareResponse);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			break;
		case 5637:
			ActionResponse attentionResponse = new ActionResponse();
			try {
				attentionResponse.parse(content);
				request.deliverResult(attentionResponse);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			break;
		// Unlike the other cases, the praise result is delivered even when parsing throws, so the
		// listener can get a partly filled ActionResponse.
		case 5653:
			ActionResponse praiseResponse = new ActionResponse();
			try {
				praiseResponse.parse(content);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			request.deliverResult(praiseResponse);
			break;
		case 5651:
			CategoryListData zzCategoryData = new CategoryListData();
			try {
				zzCategoryData.parse(content);
				request.deliverResult(zzCategoryData);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			break;
		case 5656:
			MessageCountResponse countResponse = new MessageCountResponse();
			try {
				countResponse.parse(content);
				request.deliverResult(countResponse);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			break;
		case 5657:
			ShareMessagesResponse shareResponse2 = new ShareMessagesResponse();
			try {
				shareResponse2.parse(content);
				request.deliverResult(shareResponse2);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			break;
		case 5655:
			SimpleResponse simpleResponse = new SimpleResponse();
			try {
				simpleResponse.parse(content);
				request.deliverResult(simpleResponse);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			break;
		case 5665:
			PraiseListParser praiseFeed = new PraiseListParser();
			try {
				praiseFeed.parse(content);
				request.deliverResult(praiseFeed);
			} catch (JsonException e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	/**
	 * 请求分享基础列表数据
	 * @param listener
	 */
	private void requestShareBase(ResponseListener listener) {
		// Sends the current user's city id and uid; the reply comes back under id 5633 and is
		// parsed as a DiscoverFeed.
		RequestParams params = new RequestParams();
		params.c("_c", "share");
		params.c("_a", "shareBase");
		params.c("cityId", ZzApp.getInstance().getUserBean().cityId);
		params.c("uid", ContextHolder.getInstance().getSettings().uid);
		NetworkRequest request = new NetworkRequest(
				5633, 
				ApiConstants.zzUrl, params, listener, this);
		// The method is assigned after construction but before dispatch, so the request goes out
		// as GET.
		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * 请求Topic列表
	 * @param listener
	 */
	private void requestTopicList(ResponseListener listener, int page) {
		// The page number is sent as decimal text; the reply under id 5634 is parsed as a
		// TopicFeed.
		RequestParams params = new RequestParams();
		params.c("_c", "zz");
		params.c("_a", "topicList");
		params.c("cityId", ZzApp.getInstance().getUserBean().cityId);
		params.c("page", String.valueOf(page));
		params.c("uid", ContextHolder.getInstance().getSettings().uid);
		NetworkRequest request = new NetworkRequest(
				5634, 
				ApiConstants.zzUrl, params, listener, this);
		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * 请求Topic详情
	 * @param listener
	 */
	public final void requestTopicDetail(ResponseListener listener, String topicId) {
		// City and coordinates are read from the app's user bean at call time, so the detail
		// reflects the location set when the call is made.
		RequestParams params = new RequestParams();
		params.c("_c", "zz");
		params.c("_a", "topicDetail");
		params.c("topicId", topicId);
		params.c("cityId", ZzApp.getInstance().getUserBean().cityId);
		params.c("lng", ZzApp.getInstance().getUserBean().lng);
		params.c("lat", ZzApp.getInstance().getUserBean().lat);
		params.c("uid", ContextHolder.getInstance().getSettings().uid);
		NetworkRequest request = new NetworkRequest(
				5635, 
				ApiConstants.zzUrl, params, listener, this);
		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * 请求列表数据
	 * @param listener
	 * @param shareType		分享类型
	 * @param pageIndex		页码
	 * @param categoryId	分类ID
	 * @param iLikeType
	 * @param tagGroupId	
	 */
	public final void requestShareFeed(ResponseListener listener, final String shareType, final int pageIndex, 
			final String categoryId, final String iLikeType, final String topicId, int tagGroupId) {
		// Arguments go out under different server keys: shareType becomes groupId, iLikeType
		// becomes tag, and the int tagGroupId is sent as type, with pageIndex as page.
		RequestParams params = new RequestParams();
		params.c("_c", "share");
		params.c("_a", "shares");
		params.c("cityId", ZzApp.getInstance().getUserBean().cityId);
		params.c("lng", ZzApp.getInstance().getUserBean().lng);
		params.c("lat", ZzApp.getInstance().getUserBean().lat);
		params.c("uid", ContextHolder.getInstance().getSettings().uid);
		params.c("groupId", shareType);
		params.c("page", String.valueOf(pageIndex));
		params.c("categoryId", categoryId);
		params.c("tag", iLikeType);
		params.c("topicId", topicId);
		params.c("type", String.valueOf(tagGroupId));
		// Replies use id 5636 and are parsed into a ShareListResponse of DiscoverItemData items.
		NetworkRequest request = new NetworkRequest(
				5636,
				ApiConstants.zzUrl, params, listener, this);
		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * 请求分享筛选条件
	 * @param listener
	 */
	private static void requestShareFilters(ResponseListener listener) {
		// Being static, this passes the instance field as its parser, and that field is null
		// before the first getInstance call or after releaseInstance; the reply is parsed as
		// CategoryListData.
		RequestParams params = new RequestParams();
		params.c("_c", "share");
		params.c("_a", "shareFilters");
		params.c("city", ZzApp.getInstance().getUserBean().cityId);
		// This constructor takes the HTTP method as an argument, so request.method is not assigned
		// afterwards.
		NetworkRequest request = new NetworkRequest(
				5651,
				ApiConstants.zzUrl, HttpMethod.GET, params, listener, instance);
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * @param listener
	 * @param groupId
	 * @param categoryId
	 * @param tag
	 * @param page
	 */
	private static void requestShares(ResponseListener listener, 
			String groupId, String categoryId, String tag, int page) {
		ContextHolder.getInstance().getSettings();
		// City id and coordinates all come from one read of the user bean; no uid is sent, and id
		// 5652 routes the reply to ShareListResponse.
		CityData cityData = ZzApp.getInstance().getUserBean();
		RequestParams params = new RequestParams();
		params.c("_c", "share");
		params.c("_a", "shares");
		params.c("cityId", cityData.cityId);
		params.c("lng", cityData.lng);
		params.c("lat", cityData.lat);
		params.c("groupId", groupId);
		params.c("categoryId", categoryId);
		params.c("tag", tag);
		params.c("page", String.valueOf(page));
		NetworkRequest request = new NetworkRequest(
				5652,
				ApiConstants.zzUrl, HttpMethod.GET, params, listener, instance);
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * 赞一个
	 * @param listener
	 * @param shareId
	 */
	public final void praiseShare(ResponseListener listener, String shareId) {
		// Only the share id is sent; the reply under 5653 is parsed as an ActionResponse and
		// delivered even if parsing fails.
		RequestParams params = new RequestParams();
		params.c("_c", "share");
		params.c("_a", "praise");
		params.c("shareId", shareId);
		NetworkRequest request = new NetworkRequest(
				5653,
				ApiConstants.zzUrl, params, listener, this);
		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * 请求用户的分享列表
	 * @param listener
	 * @param shareUserId
	 * @param page
	 */
	public final void requestUserShares(ResponseListener listener, String shareUserId, int page) {
		// Uses id 5652 like requestShares, so the reply goes through the same ShareListResponse
		// parsing.
		RequestParams params = new RequestParams();
		params.c("_c", "share");
		params.c("_a", "userShares");
		params.c("shareUserId", shareUserId);
		params.c("page", String.valueOf(page));
		NetworkRequest request = new NetworkRequest(
				5652,
				ApiConstants.zzUrl, params, listener, this);
		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * Also uses id 5652; if the reply has no shares array, ShareListResponse wraps the whole body
	 * as one DiscoverItemData.
	 */
	public final void requestShareDetail(ResponseListener listener, String shareId) {
		RequestParams params = new RequestParams();
		params.c("_c", "share");
		params.c("_a", "shareDetail");
		params.c("shareId", shareId);
		params.c("uid", ContextHolder.getInstance().getSettings().uid);
		NetworkRequest request = new NetworkRequest(
				5652,
				ApiConstants.zzUrl, params, listener, this);
		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * 删除分享
	 * @param listener
	 * @param shareId
	 */
	public final void deleteShare(ResponseListener listener, String shareId) {
		// The reply under 5655 is parsed as a SimpleResponse, which reads no fields of its own.
		RequestParams params = new RequestParams();
		params.c("_c", "share");
		params.c("_a", "deleteShare");
		params.c("shareId", shareId);
		NetworkRequest request = new NetworkRequest(
				5655,
				ApiConstants.zzUrl, params, listener, this);
		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * The caller's type string is passed through unchanged, uid carries the current user's id and
	 * userId goes out as targetUserId; the reply under 5637 becomes an ActionResponse.
	 */
	public final void requestAttention(ResponseListener listener, String type, String userId) {
		RequestParams params = new RequestParams();
		params.c("_c", "user");
		params.c("_a", "attention");
		params.c("type", type);
		params.c("uid", ContextHolder.getInstance().getSettings().uid);
		params.c("targetUserId", userId);
		NetworkRequest request = new NetworkRequest(
				5637,
				ApiConstants.zzUrl, params, listener, this);
		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * 请求分享消息提示
	 * @param listener
	 */
	public final void requestShareMessageTip(ResponseListener listener) {
		// Sends only the action keys; the reply under 5656 yields an avatar URL and a message
		// count through MessageCountResponse.
		RequestParams params = new RequestParams();
		params.c("_c", "share");
		params.c("_a", "shareMessageTip");
		NetworkRequest request = new NetworkRequest(
				5656,
				ApiConstants.zzUrl, params, listener, this);
		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * 请求分享消息列表
	 * @param listener
	 * @param page
	 */
	public final void requestShareMessages(ResponseListener listener, int page) {
		// The reply under 5657 is parsed into a ShareMessagesResponse holding one ShareMessage per
		// array element.
		RequestParams params = new RequestParams();
		params.c("_c", "share");
		params.c("_a", "shareMessage");
		params.c("page", String.valueOf(page));
		NetworkRequest request = new NetworkRequest(
				5657,
				ApiConstants.zzUrl, params, listener, this);
		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * The share id and page go out together; the reply under 5665 is handed to PraiseListParser.
	 */
	public final void requestSharePraises(ResponseListener listener, String shareId, int page) {
		RequestParams params = new RequestParams();
		params.c("_c", "share");
		params.c("_a", "sharePraise");
		params.c("shareId", shareId);
		params.c("page", String.valueOf(page));
		NetworkRequest request = new NetworkRequest(
				5665,
				ApiConstants.zzUrl, params, listener, this);
		request.method = HttpMethod.GET;
		RequestDispatcher.getInstance().dispatch(request);
	}
	
	/**
	 * 赞赏和关注操作的回调数据
	 */
	public final class ActionResponse extends ApiResponse {
		
		public ActionResponse() {
			
		}
		
		/**
		 * Reads no fields, so ActionResponse adds no data of its own to the base response.
		 */
		@Override
		public final void parseData(JsonObjectReader reader) throws JsonException {
		}
	}
	
	/**
	 * Has a private constructor and an empty parseData, so nothing here ever fills items.
	 */
	public final class FeedResponse extends ApiResponse {
		
		public ArrayList<DiscoverItemData> items = new ArrayList<DiscoverItemData>();

		private FeedResponse() {
			
		}
		
		@Override
		public final void parseData(JsonObjectReader reader) throws JsonException {
		}
	}
	
	public final class MessageCountResponse extends ApiResponse {
		
		public String userAvatar;
		public int messageCount;
		
		@Override
		public final void parseData(JsonObjectReader reader) throws JsonException {
			userAvatar = reader.getString("userAvatar");
			// messageCount is read with optInt, while userAvatar is read with getString.
			messageCount = reader.optInt("messageCount");
		}
	}
	
	public final class SimpleResponse extends ApiResponse {
		
		@Override
		public final void parseData(JsonObjectReader reader) throws JsonException {
			
		}
	}
	
	public final class ShareMessagesResponse extends ApiResponse {
		
		public ArrayList<ShareMessage> messages = new ArrayList<ShareMessage>();
		
		@Override
		public final void parseData(JsonObjectReader reader) throws JsonException {
			// When shareMessages is absent the list stays empty; otherwise each element becomes
			// one ShareMessage, in array order.
			if(reader.has("shareMessages")) {
				JsonArrayReader itemArray = reader.getArray("shareMessages");
				for(int i = 0; i < itemArray.length(); i++) {
					JsonObjectReader itemReader = itemArray.getObject(i);
					ShareMessage message = new ShareMessage(itemReader);
					messages.add(message);
				}
			}
		}
	}
	
	/**
	 * 列表的数据
	 */
	public final static class ShareListResponse extends ApiResponse {

		public ArrayList<DiscoverItemData> items = new ArrayList<DiscoverItemData>();
		
		public ShareListResponse() {
			
		}
		
		@Override
		public final void parseData(JsonObjectReader reader) throws JsonException {
			// A shares array yields one item per element, in order; without it the whole object is
			// read as a single share, so a single-share body gives a one-element list.
			if(reader.has("shares")) {
				JsonArrayReader shareArray = reader.getArray("shares");
				
				int arrLen = shareArray.length();
				for(int i = 0; i < arrLen; i++) {
					JsonObjectReader shareReader = shareArray.getObject(i);
					DiscoverItemData itemData = new DiscoverItemData(shareReader);
					items.add(itemData);
				}
			} else {
				DiscoverItemData itemData = new DiscoverItemData(reader);
				items.add(itemData);
			}
		}
		
	}
	
	/**
	 * 列表中单个item的数据
	 */
	public final static class DiscoverItemData {
		
		public int page = 0;
		public TagGroups tags = new TagGroups();	// 美食图片上状态dot的坐标和标签
		public String loveCount;		// 喜欢人数
		public String viewCount;		// 浏览量
		public String praiseCount;	// 点赞数
		public String shareId;			// 分享ID
		public String content;			// 分享文字
		public String videoUrl;			// 视频
		public String snapshotUrl;		// 视频截图
		public String date;				// 分享时间
		public String userImage;		// 用户头像Url
		public String nick;				// 用户昵称
		public String level;			// 会员等级
		public String userId;			// 用户ID
		public String merchantName;		// 商家名称
		public String merchantId;		// 商家ID
		public String type;				// 分享类型
		public String firstImage;
		public String commentCount;
		public int isPraised;
		public int isLove;
		
		/**
		 * Stays null unless the data object has an images key.
		 */
		public ArrayList<String> images;
		
		public int status = 0; //0,初始值
		public boolean loaded = false;
		public ArrayList<FoodNotesItemBean> diaryItems = new ArrayList<FoodNotesItemBean>();
		public ArrayList<PraiseUser> praises = new ArrayList<PraiseUser>();
		
		public int isAttention;
		
		/**
		 * Stays null unless the reply carries a recommend array; it is created on first use.
		 */
		public ArrayList<RecommendShare> recommendList;
		
		/**
		 * Includes only some fields: loveCount, viewCount, firstImage, isLove, isAttention, tags,
		 * diaryItems, praises and recommendList are left out.
		 */
		@Override
		public final String toString() {
			return "DiscoverItemData{praiseCount='" + praiseCount + "', shareId='"
					+ shareId + "', content='" + content + "', videoUrl='" + videoUrl
					+ "', snapshotUrl='" + snapshotUrl + "', isPraised=" + isPraised
					+ ", commentCount='" + commentCount + "', date='" + date
					+ "', userImage='" + userImage + "', nick='" + nick + "', level='"
					+ level + "', userId='" + userId + "', merchantName='"
					+ merchantName + "', merchantId='" + merchantId + "', type='"
					+ type + "', images=" + images + "}";
		}
		
		/**
		 * Reads top-level counts and ids from reader, text, tags, diary entries and media from its
		 * data object, author fields from userInfo and merchant fields from merchantInfo. Counts
		 * are kept as strings, while isLove, isPraised and isAttention are ints read with optInt.
		 */
		public DiscoverItemData(JsonObjectReader reader) {
			JsonObjectReader diaryJsonReader = reader.getObject("data");
			JsonObjectReader userInfoReader = reader.getObject("userInfo");
			JsonObjectReader merchantReader = reader.getObject("merchantInfo");
			isLove = reader.optInt("isLove");
			loveCount = reader.getString("loveCount");
			viewCount = reader.getString("viewCount");
			praiseCount = reader.getString("praiseCount");
			shareId = reader.getString("shareId");
			content = diaryJsonReader.getString("content");
			isPraised = reader.optInt("isPraised");
			commentCount = reader.getString("commentCount");
			date = reader.getString("date");
			userImage = userInfoReader.getString("avatar");
			nick = userInfoReader.getString("nick");
			level = userInfoReader.getString("level");
			userId = userInfoReader.getString("userId");
			merchantName = merchantReader.getString("merchantName");
			merchantId = merchantReader.getString("merchantId");
			type = reader.getString("type");
			
			isAttention = reader.optInt("isAttention");
			
			// tags is an array of groups, each itself an array of tag objects; each group becomes
			// one TagList appended to tags.tagGroups in order.
			if (diaryJsonReader.has("tags")) {
				JsonArrayReader tagGroupsReader = diaryJsonReader.getArray("tags");

				if(tagGroupsReader!=null){
					for (int i = 0; i < tagGroupsReader.length(); i++) {
						JsonArrayReader tagListReader = tagGroupsReader.getArray(i);
						TagList tagList = new TagList();
						for (int j = 0; j < tagListReader.length(); j++) {
							JsonObjectReader tagItemReader = tagListReader.getObject(j);
							TagItem tagItem = new TagItem();
							try {
								// Worked example with a 1080-pixel screen, x = 360 and y = 100:
								// posX = 1080*360/720 - 100 = 440 and posY = 100*1080/720 - 100 =
								// 50. Multiplying before dividing keeps integer division from
								// truncating before the scale is applied.
								int maxWidth = DensityUtil.screenWidth;
								int x = tagItemReader.getInt("x");
								int y = tagItemReader.getInt("y");
								// 按720宽度基准换算到屏幕坐标
								tagItem.posY = y * maxWidth / 720 -100;
								tagItem.posX = maxWidth * x / 720 -100;
								tagItem.style = tagItemReader.getInt("style");
								tagItem.direction = tagItemReader.getInt("direction");

								JsonArrayReader tagArray = tagItemReader.getArray("tags");
								ArrayList<String> tags = new ArrayList<String>();
								for (int k = 0; k < tagArray.length(); k++) {
									try {
										// Each tag text is URL-decoded as UTF-8, and a decoding
										// failure skips just that tag.
										tags.add(URLDecoder.decode(tagArray.getString(k), "UTF-8"));
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}
								//更换位置
								if (tags.size() == 3){
									String temp = tags.get(1);
									tags.set(1, tags.get(2));
									tags.set(2,temp);
								}
								tagItem.tags = tags;
							} catch (JsonException e) {
								e.printStackTrace();
							}
							// The item is added even when a JsonException cut its parsing short,
							// keeping whatever fields were set before the failure, so tags may be
							// null.
							tagList.tagItems.add(tagItem);
						}
						this.tags.tagGroups.add(tagList);
					}
				}
			}
			
			//日记内容
			if(diaryJsonReader.has("diaryData")){
				JsonArrayReader diaryDataArray = diaryJsonReader.getArray("diaryData");
				for(int j=0;j<diaryDataArray.length();j++){
					FoodNotesItemBean diaryItem = new FoodNotesItemBean();
					JsonObjectReader diaryDataObject = diaryDataArray.getObject(j);
					// Type 1 keeps content and url, and type 2 adds firstImage as the path. Type 3
					// is stored as type 0 and kept only when its content is non-empty, and any
					// other type is dropped.
					switch(diaryDataObject.optInt("type")){
					case 1:
						diaryItem.setType(1);
						diaryItem.setContent(diaryDataObject.getString("content"));
						diaryItem.setUrl(diaryDataObject.getString("url"));
						diaryItems.add(diaryItem);
						break;
					case 2:
						diaryItem.setType(2);
						diaryItem.setUrl(diaryDataObject.getString("url"));
						diaryItem.setPath(diaryDataObject.getString("firstImage"));
						diaryItem.setContent(diaryDataObject.getString("content"));
						diaryItems.add(diaryItem);
						break;
					case 3:
						diaryItem.setType(0);
						diaryItem.setContent(diaryDataObject.getString("content"));
						if(!TextUtils.isEmpty(diaryItem.getContent())){
							diaryItems.add(diaryItem);
						}
						break;
					}
				}
			}
			
			// Media is read in the order images, then video with snapshot, then firstImage; only
			// the first key present is used, so a share with images ignores any video fields.
			if(diaryJsonReader.has("images")) {
				JsonArrayReader imagesReader = diaryJsonReader.getArray("images");
				images = new ArrayList<String>();
				if (imagesReader != null) {
					for (int i = 0; i < imagesReader.length(); i++) {
						images.add(imagesReader.getString(i));
					}
				}
			} else if(diaryJsonReader.has("video")) {
				videoUrl = diaryJsonReader.getString("video");
				snapshotUrl = diaryJsonReader.getString("snapshot");
			} else if(diaryJsonReader.has("firstImage")) {
				firstImage = diaryJsonReader.getString("firstImage");
			}
			
			if(reader.has("praises")) {
				JsonArrayReader praiseList = reader.getArray("praises");
				// A praise user whose parse throws is still added with the fields read so far.
				praises.clear();
				if(praiseList.length() > 0) {
					for(int k=0;k<praiseList.length();k++){
						PraiseUser praiseUser = new PraiseUser();
						try {
							praiseUser.parseData(praiseList.getObject(k));
						} catch (JsonException e) {
							e.printStackTrace();
						}
						praises.add(praiseUser);
					}
				}
			}
			
			// Recommendations are appended in array order to a list created on first use.
			if(reader.has("recommend")) {
				JsonArrayReader recommendArray = reader.getArray("recommend");
				if(recommendList == null) {
					recommendList = new ArrayList<RecommendShare>();
				}
				int arrayLen = recommendArray.length();
				for(int i = 0; i < arrayLen; i++) {
					JsonObjectReader jsonObj = recommendArray.getObject(i);
					RecommendShare recommendItem = new RecommendShare(jsonObj);
					recommendList.add(recommendItem);
				}
			}
		}

		//点赞用户实体
		public final static class PraiseUser extends ApiResponse{
			public String userId;
			public String userAvatar;
			public String userNick;
			/**
			 * Filled by DiscoverItemData from each praises entry rather than through
			 * ShareApi.parse.
			 */
			@Override
			public final void parseData(JsonObjectReader reader)
					throws JsonException {
				userId = reader.getString("userId");
				userAvatar = reader.getString("userAvatar");
				userNick = reader.getString("userNick");
			}
		}
		
		/**
		 * Non-static inner class: each instance is tied to the DiscoverItemData whose constructor
		 * built it while reading the recommend array.
		 */
		public final class RecommendShare {
			
			public String content;
			public String firstImage;
			public String shareId;
			
			public RecommendShare(JsonObjectReader reader) {
				content = reader.getString("content");
				firstImage = reader.getString("firstImage");
				shareId = reader.getString("shareId");
			}
		}
	}
	
	/**
	 * Inner class of ShareApi, built inside ShareMessagesResponse, which carries the enclosing
	 * ShareApi; every field is read as a string.
	 */
	public final class ShareMessage {
		
		public String fromUserId;
		public String fromUserName;
		public String fromUserAvatar;
		public String date;
		public String messageContent;
		public String shareId;
		public String imageUrl;
		public String fromUserLevel;
		
		public ShareMessage(JsonObjectReader reader) {
			fromUserId = reader.getString("fromUserId");
			fromUserName = reader.getString("fromUserName");
			fromUserAvatar = reader.getString("fromUserAvatar");
			date = reader.getString("date");
			messageContent = reader.getString("messageContent");
			shareId = reader.getString("shareId");
			imageUrl = reader.getString("imageUrl");
			fromUserLevel = reader.getString("fromUserLevel");
		}
	}
}
