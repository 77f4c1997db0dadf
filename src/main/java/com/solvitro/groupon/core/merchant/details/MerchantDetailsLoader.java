/*
 * Builds the merchant-detail GET requests and turns their JSON replies into typed response
 * objects. Each request carries an id (258 detail, 259 share page, 260 praise) and passes this
 * singleton as its ResponseParser. parse switches on that id, fills the matching response class,
 * and hands it to the request via deliverResult. The nested classes model the merchant page
 * (images, dishes, info sections, share info) and the user shares listed under it. The last detail
 * reply is also kept on the singleton in merchantDetail.
 */
package com.solvitro.groupon.core.merchant.details;

import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

import java.io.Serializable;
import java.util.ArrayList;

public final class MerchantDetailsLoader implements ResponseParser {
    /**
     * Created lazily by getInstance; clearInstance drops it so the next call builds a new loader.
     */
    private static MerchantDetailsLoader instance;
    /**
     * Replaced with a new object on every 258 reply before parsing, so after a malformed reply it
     * holds a partly filled object.
     */
    public MerchantDetailResponse merchantDetail;

    /**
     * The outer check avoids locking once the loader exists. The inner check stops two threads
     * that both saw null from each creating a loader.
     */
    public static MerchantDetailsLoader getInstance() {
        if (instance == null) {
            synchronized (MerchantDetailRequester.class) {
                if (instance == null) {
                    instance = new MerchantDetailsLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public final void parse(String str, NetworkRequest networkRequest) {
        ShareListResponse shareListResponse;
        NoOpResponse noOpResponse;
        MerchantDetailResponse merchantDetailResponse;
        // Unknown ids return without any callback.
        switch (networkRequest.requestId) {
            case 258:
                this.merchantDetail = new MerchantDetailResponse();
                try {
                    this.merchantDetail.parse(str);
                    merchantDetailResponse = this.merchantDetail;
                    networkRequest.deliverResult(merchantDetailResponse);
                    return;
                } catch (JsonException e) {
                    // A parse error is only logged; deliverResult is skipped, so the listener gets
                    // no result for this request.
                    e.printStackTrace();
                    return;
                }
            case 259:
                ShareListResponse shareListResponse2 = new ShareListResponse();
                try {
                    shareListResponse2.parse(str);
                    shareListResponse = shareListResponse2;
                    networkRequest.deliverResult(shareListResponse);
                    return;
                } catch (JsonException e) {
                    e.printStackTrace();
                    return;
                }
            case 260:
                // NoOpResponse reads no fields, so only whether parse throws decides whether the
                // listener is called.
                NoOpResponse noOpResponse2 = new NoOpResponse();
                try {
                    noOpResponse2.parse(str);
                    noOpResponse = noOpResponse2;
                    networkRequest.deliverResult(noOpResponse);
                    return;
                } catch (JsonException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Builds the merchant detail request with id 258, which parse maps to MerchantDetailResponse.
     */
    private void requestMerchantDetail(ResponseListener responseListener, String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "zz");
        requestParams.c("_a", "merchantDetail");
        requestParams.c("merchantId", str);
        NetworkRequest networkRequest = new NetworkRequest(258, ApiConstants.zzUrl, requestParams, responseListener, this);
        networkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }

    /**
     * Fetches one page of shares. i is the page number and i2 the tag, both sent as strings;
     * CommentFilterListener uses tag 0, 1 and 2 for all, good and bad.
     */
    private void requestShares(ResponseListener responseListener, String str, int i, int i2) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "share");
        requestParams.c("_a", "merchantShares");
        requestParams.c("merchantId", str);
        requestParams.c("tagId", String.valueOf(i2));
        requestParams.c("page", String.valueOf(i));
        NetworkRequest networkRequest = new NetworkRequest(259, ApiConstants.zzUrl, requestParams, responseListener, this);
        networkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }

    /**
     * Matches the request that PraiseClickListener.sendPraise builds inline, including id 260.
     */
    private void requestPraise(ResponseListener responseListener, String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.c("_c", "share");
        requestParams.c("_a", "praise");
        requestParams.c("shareId", str);
        NetworkRequest networkRequest = new NetworkRequest(260, ApiConstants.zzUrl, requestParams, responseListener, this);
        networkRequest.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(networkRequest);
    }

    /**
     * Dropping the singleton also drops the cached merchantDetail.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Plain holder for one dish row. It implements Serializable, so instances can be put into
     * Intent extras.
     */
    public static final class DishInfo implements Serializable {
        public String avgPrice;
        public String dishName;
        public String imageUrl;
        public String tasteDesc;

        public DishInfo(String str, String str2, String str3, String str4) {
            this.imageUrl = str;
            this.dishName = str2;
            this.avgPrice = str3;
            this.tasteDesc = str4;
        }
    }

    /**
     * Like the other nested classes except DishInfo, this is a non-static inner class, so each
     * instance needs an enclosing loader. Inside parseData that loader is the implicit outer
     * instance.
     */
    public final class MerchantInfoContent {
        public String subContent;
        public String subTitle;

        public MerchantInfoContent(JsonObjectReader json) {
            this.subContent = json.getString("subContent");
            this.subTitle = json.getString("subTitle");
        }

        @Override
        public final String toString() {
            return "MerInforContent{subTitle='" + this.subTitle + "', subContent='" + this.subContent + "'}";
        }
    }

    /**
     * A titled group built from one otherTip element, with one MerchantInfoContent per element of
     * its content array in array order. An empty array gives a section with no items.
     */
    public final class MerchantInfoSection {
        public String title;
        public ArrayList<MerchantInfoContent> items = new ArrayList<>();
    
        public MerchantInfoSection(String str, JsonArrayReader array) {
            this.title = str;
            for (int i = 0; i < array.length(); i++) {
                this.items.add(new MerchantInfoContent(array.getObject(i)));
            }
        }
    }

    /**
     * Parsed body of the merchant detail reply. The three lists are created empty in the
     * constructor and only appended to, so a missing array leaves an empty list rather than null.
     */
    public final class MerchantDetailResponse extends ApiResponse {
        public String activity;
        public String activityShareContent;
        public String activityShareImage;
        public String activityShareTitle;
        public String address;
        public String avgPrice;
        public String avgScore;
        public String call;
        public String coverImage;
        public String defaultDishIcon;
        /**
         * Filled from the JSON key "dishs".
         */
        public ArrayList<DishInfo> dishes;
        public ArrayList<String> images;
        /**
         * isCollect and isPraise are read with getInt, while the counts praiseCount and
         * reviewCount are kept as strings.
         */
        public int isCollect;
        public int isPraise;
        public String lat;
        public String lng;
        public String love;
        public String menu;
        public String merchantId;
        public String merchantName;
        /**
         * Filled from the JSON key "otherTip".
         */
        public ArrayList<MerchantInfoSection> otherTips;
        public String praiseCount;
        public String reviewCount;

        public MerchantDetailResponse() {
            this.images = new ArrayList<>();
            this.dishes = new ArrayList<>();
            this.otherTips = new ArrayList<>();
        }

        @Override
        public final void parseData(JsonObjectReader json) throws JsonException {
            JsonArrayReader imageArray;
            // Images are added only when the key exists, the array is not null and it has entries.
            // Each parse appends to the list built in the constructor.
            if (json.has("images") && (imageArray = json.getArray("images")) != null && imageArray.length() > 0) {
                for (int i = 0; i < imageArray.length(); i++) {
                    this.images.add(imageArray.getString(i));
                }
            }
            this.love = json.getString("love");
            this.merchantName = json.getString("merchantName");
            this.avgPrice = json.getString("avgPrice");
            this.address = json.getString("address");
            this.call = json.getString("call");
            this.avgScore = json.getString("avgScore");
            this.menu = json.getString("menu");
            this.activity = json.getString("activity");
            this.lng = json.getString("lng");
            this.lat = json.getString("lat");
            this.isCollect = json.getInt("isCollect");
            this.coverImage = json.getString("coverImage");
            this.merchantId = json.getString("merchantId");
            this.praiseCount = json.getString("praiseCount");
            this.reviewCount = json.getString("reviewCount");
            this.isPraise = json.getInt("isPraise");
            this.defaultDishIcon = json.getString("defaultDishIcon");
            if (json.has("dishs")) {
                JsonArrayReader dishArray = json.getArray("dishs");
                for (int i2 = 0; i2 < dishArray.length(); i2++) {
                    JsonObjectReader dish = dishArray.getObject(i2);
                    // The DishInfo arguments follow the constructor's order: imageUrl, dishName,
                    // avgPrice, tasteDesc.
                    this.dishes.add(new DishInfo(dish.getString("imageUrl"), dish.getString("dishName"), dish.getString("avgPrice"), dish.getString("tasteDesc")));
                }
            }
            if (json.has("otherTip")) {
                JsonArrayReader tipArray = json.getArray("otherTip");
                for (int i3 = 0; i3 < tipArray.length(); i3++) {
                    JsonObjectReader tip = tipArray.getObject(i3);
                    // Each tip's "content" array becomes that section's items.
                    this.otherTips.add(new MerchantInfoSection(tip.getString("title"), tip.getArray("content")));
                }
            }
            // The three share fields stay null when activityShareInfo is absent.
            if (json.has("activityShareInfo")) {
                JsonObjectReader shareInfo = json.getObject("activityShareInfo");
                this.activityShareContent = shareInfo.getString("content");
                this.activityShareImage = shareInfo.getString("image");
                this.activityShareTitle = shareInfo.getString("title");
            }
        }
    }

    /**
     * One page of shares together with the goodCount and allCount totals.
     */
    public final class ShareListResponse extends ApiResponse {
        public int allCount;
        public int goodCount;
        public ArrayList<ShareItem> shares = new ArrayList<>();

        @Override
        public final void parseData(JsonObjectReader json) throws JsonException {
            // Without a "shares" key, both counts stay 0 and the list stays empty.
            if (json.has("shares")) {
                this.goodCount = json.getInt("goodCount");
                this.allCount = json.getInt("allCount");
                JsonArrayReader shareArray = json.getArray("shares");
                int count = shareArray.length();
                for (int i = 0; i < count; i++) {
                    // Each element becomes one ShareItem, kept in the order the server returned.
                    ShareItem shareItem = new ShareItem(shareArray.optObject(i));
                    this.shares.add(shareItem);
                }
            }
        }
    }

    /**
     * One user share as the merchant comment list uses it. It is built from the share element and
     * its nested data, userInfo and merchantInfo objects.
     */
    public final class ShareItem {
        public String avatar;
        public String commentCount;
        public String content;
        public String date;
        public String firstImage;
        public int isPraised;
        public String level;
        public String merchantId;
        public String merchantName;
        public String nick;
        public String praiseCount;
        public String shareId;
        public String video;
        /**
         * userId is the author's id, which AlbumClickListener opens. shareId identifies the share
         * itself.
         */
        public String userId;
        public String snapshot;
        public String type;
        public int isAttention;
        /**
         * The constructor never sets index, so it stays 0.
         */
        public int index = 0;
        public ArrayList<String> images = new ArrayList<>();

        public ShareItem(JsonObjectReader json) {
            JsonObjectReader data = json.getObject("data");
            JsonObjectReader userInfo = json.getObject("userInfo");
            JsonObjectReader merchantInfo = json.getObject("merchantInfo");
            this.praiseCount = json.getString("praiseCount");
            this.shareId = json.getString("shareId");
            this.content = data.getString("content");
            this.firstImage = data.getString("firstImage");
            // A share whose data has an "images" key is read as a picture post. Otherwise video
            // and snapshot are read and images stays empty, and ShareClickListener and
            // VideoClickListener rely on that split.
            if (data.has("images")) {
                JsonArrayReader imageArray = data.getArray("images");
                if (imageArray != null) {
                    for (int i = 0; i < imageArray.length(); i++) {
                        this.images.add(imageArray.getString(i));
                    }
                }
            } else {
                this.video = data.getString("video");
                this.snapshot = data.getString("snapshot");
            }
            this.isPraised = json.getInt("isPraised");
            this.commentCount = json.getString("commentCount");
            this.date = json.getString("date");
            this.avatar = userInfo.getString("avatar");
            this.nick = userInfo.getString("nick");
            this.level = userInfo.getString("level");
            this.userId = userInfo.getString("userId");
            this.merchantName = merchantInfo.getString("merchantName");
            this.merchantId = merchantInfo.getString("merchantId");
            this.type = json.getString("type");
            this.isAttention = json.getInt("isAttention");
        }
    }

    public final class NoOpResponse extends ApiResponse {
        @Override
        public final void parseData(JsonObjectReader json) throws JsonException {
        }
    }
}
