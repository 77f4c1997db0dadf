/*
 * Builds the publish screen's network requests and parses their replies. Each fetch or submit
 * method fills RequestParams, wraps them in a NetworkRequest with a numeric request id, the
 * caller's listener and this manager as parser, and hands it to RequestDispatcher. parse then
 * switches on that id to choose the response type, parses the text into it and passes it to
 * deliverResult. One shared instance is reached through getInstance, and resetInstance drops it so
 * the next call makes a new one.
 */
package com.solvitro.groupon.core.publish;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.common.bean.response.DishListData;
import com.solvitro.groupon.common.bean.response.LinkData;
import com.solvitro.groupon.common.bean.response.MerchantSearchData;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.publish.model.PasteDraft;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

import java.io.File;
import java.util.List;

public class PublishRequestManager implements ResponseParser {
    /**
     * volatile so the unlocked first check in getInstance never sees a partly constructed manager.
     */
    private static volatile PublishRequestManager instance;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * creating a manager.
     */
    public static PublishRequestManager getInstance() {
        if (instance == null) {
            synchronized (PublishRequestManager.class) {
                if (instance == null) {
                    instance = new PublishRequestManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void parse(String response, NetworkRequest request) {
        // Ids 769 and 770 come from the merchant and dish fetches, 772 from fetchPaster, and 771,
        // 773 and 6403 from the picture, video and diary submissions; any other id is ignored and
        // nothing is delivered.
        switch (request.requestId) {
            case 769:
                MerchantSearchData merchantSearchData = new MerchantSearchData();
                try {
                    // Throwable is caught, so even an Error while parsing is printed and
                    // swallowed, and deliverResult still runs with whatever the object holds after
                    // the failed parse.
                    merchantSearchData.parse(response);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                request.deliverResult(merchantSearchData);
                break;

            case 770:
                DishListData dishListData = new DishListData();
                try {
                    // As for merchants, any Throwable is swallowed and a possibly empty
                    // DishListData is still delivered.
                    dishListData.parse(response);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                request.deliverResult(dishListData);
                break;

            // Picture, video and diary submissions all parse into LinkData; only the request id
            // tells them apart.
            case 771:
                LinkData linkDataWithPictures = new LinkData();
                try {
                    // Only Exception is caught from here on, so an Error thrown by parse leaves
                    // this method and deliverResult is not called.
                    linkDataWithPictures.parse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                request.deliverResult(linkDataWithPictures);
                break;

            case 772:
                PasteDraft paste = new PasteDraft();
                try {
                    paste.parse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                request.deliverResult(paste);
                break;

            case 773:
                LinkData linkDataWithVideo = new LinkData();
                try {
                    linkDataWithVideo.parse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                request.deliverResult(linkDataWithVideo);
                break;

            case 6403:
                LinkData linkDataForDiary = new LinkData();
                try {
                    linkDataForDiary.parse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                request.deliverResult(linkDataForDiary);
                break;
            default:
                break;
        }
    }

    /**
     * GET with only _c=zz and _a=paster; no city, location or page is sent, and the reply is
     * parsed as PasteDraft under id 772.
     */
    private void fetchPaster(ResponseListener listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("_c", "zz");
        params.addQueryStringParameter("_a", "paster");

        NetworkRequest request = new NetworkRequest(772, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * GET for share merchants around the user: city name, longitude and latitude come from the
     * current user bean, and page from the caller.
     */
    private void fetchShareMerchants(ResponseListener listener, int page) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("_c", "zz");
        params.addQueryStringParameter("_a", "shareMerchant");
        params.addQueryStringParameter("cityName", ZzApp.getInstance().getUserBean().cityName);
        // String.valueOf turns lng and lat into text; a null reference would be sent as the text
        // "null".
        params.addQueryStringParameter("lng", String.valueOf(ZzApp.getInstance().getUserBean().lng));
        params.addQueryStringParameter("lat", String.valueOf(ZzApp.getInstance().getUserBean().lat));
        params.addQueryStringParameter("page", String.valueOf(page));

        // Id 769 makes parse build a MerchantSearchData from the reply.
        NetworkRequest request = new NetworkRequest(769, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * Same query as fetchShareMerchants plus the keyword under the parameter name Keyword, with
     * the same id 769, so both replies go through one parse case.
     */
    private void fetchShareMerchantsByKeyword(ResponseListener listener, int page, String keyword) {
        RequestParams params = new RequestParams();

        params.addQueryStringParameter("_c", "zz");
        params.addQueryStringParameter("_a", "shareMerchant");
        params.addQueryStringParameter("cityName", ZzApp.getInstance().getUserBean().cityName);
        params.addQueryStringParameter("lng", String.valueOf(ZzApp.getInstance().getUserBean().lng));
        params.addQueryStringParameter("lat", String.valueOf(ZzApp.getInstance().getUserBean().lat));
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("Keyword", keyword);

        NetworkRequest request = new NetworkRequest(769, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);

    }

    /**
     * Builds the same request that DishFetchTask builds inline from the fragment's merchant.
     */
    private void fetchShareDishes(ResponseListener listener, String merchantId) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("_c", "zz");
        params.addQueryStringParameter("_a", "shareDish");
        params.addQueryStringParameter("merchantId", merchantId);
        NetworkRequest request = new NetworkRequest(770, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * POST for a picture share: most fields go in the body, while lng, lat, type "1" and topicId
     * are added as query-string parameters, and the chosen tags go under "tags".
     */
    private void submitShareWithPictures(ResponseListener listener, String shareContent, String merchantId,
                                         float overallRating, float tasteRating, float envRating, float serviceRating,
                                         List<File> imageList, String tagId, String topicId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("_c", "share");
        params.addBodyParameter("_a", "share");
        // uid comes from the stored settings and cityId from the user bean; both holders must be
        // non-null when this runs.
        params.addBodyParameter("uid", ContextHolder.getInstance().getSettings().uid);
        params.addBodyParameter("content", shareContent);
        params.addBodyParameter("cityId", ZzApp.getInstance().getUserBean().cityId);
        params.addBodyParameter("merchantId", merchantId);
        params.addBodyParameter("tags", tagId);
        params.addQueryStringParameter("lng", String.valueOf(ZzApp.getInstance().getUserBean().lng));
        params.addQueryStringParameter("lat", String.valueOf(ZzApp.getInstance().getUserBean().lat));
        // Ratings are sent as float text, so 4.5f becomes "4.5" and 4f becomes "4.0".
        params.addBodyParameter("totalScore", String.valueOf(overallRating));
        params.addBodyParameter("productScore", String.valueOf(tasteRating));
        params.addBodyParameter("decorationScore", String.valueOf(envRating));
        params.addBodyParameter("serviceScore", String.valueOf(serviceRating));
        params.addQueryStringParameter("type", "1");
        params.addQueryStringParameter("topicId", topicId);

        // Each file gets an indexed field name: three images are sent as sharePic[0], sharePic[1]
        // and sharePic[2], and an empty list sends no picture.
        for (int i = 0; i < imageList.size(); i++) {
            params.addFileParameter(String.format("sharePic[%d]", i), imageList.get(i));
        }

        NetworkRequest request = new NetworkRequest(771, ApiConstants.zzUrl, params, listener, this);
        // useCache is set by every submission in this class and by none of its fetches.
        request.useCache = true;
        request.method = HttpRequest.HttpMethod.POST;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * Diary share: type "3", exactly one picture, topicId and the picture description under
     * diaryData as query parameters, no tags, and request id 6403.
     */
    private void submitDiaryShare(ResponseListener listener, String shareContent, String merchantId,
                                  float overallRating, float tasteRating, float envRating, float serviceRating,
                                  File diaryImage, String topicId, String diaryPictureDescription) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("_c", "share");
        params.addBodyParameter("_a", "share");
        params.addBodyParameter("uid", ContextHolder.getInstance().getSettings().uid);
        params.addBodyParameter("content", shareContent);
        params.addBodyParameter("cityId", ZzApp.getInstance().getUserBean().cityId);
        params.addBodyParameter("merchantId", merchantId);
        params.addQueryStringParameter("lng", String.valueOf(ZzApp.getInstance().getUserBean().lng));
        params.addQueryStringParameter("lat", String.valueOf(ZzApp.getInstance().getUserBean().lat));
        params.addBodyParameter("totalScore", String.valueOf(overallRating));
        params.addBodyParameter("productScore", String.valueOf(tasteRating));
        params.addBodyParameter("decorationScore", String.valueOf(envRating));
        params.addBodyParameter("serviceScore", String.valueOf(serviceRating));
        params.addQueryStringParameter("type", "3");
        params.addQueryStringParameter("topicId", topicId);
        // The format gives sharePic[0], the same name the picture share uses for its first file.
        params.addFileParameter(String.format("sharePic[%d]", 0), diaryImage);
        params.addQueryStringParameter("diaryData", diaryPictureDescription);

        NetworkRequest request = new NetworkRequest(6403, ApiConstants.zzUrl, params, listener, this);
        request.useCache = true;
        request.method = HttpRequest.HttpMethod.POST;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * Video share: type "2", the file under shareVideo instead of sharePic, no tags, and request
     * id 773, whose reply is parsed as LinkData.
     */
    private void submitVideoShare(ResponseListener listener, String shareContent, String merchantId,
                                  float overallRating, float tasteRating, float envRating, float serviceRating,
                                  File videoFile, String topicId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("_c", "share");
        params.addBodyParameter("_a", "share");
        params.addBodyParameter("uid", ContextHolder.getInstance().getSettings().uid);
        params.addBodyParameter("content", shareContent);
        params.addBodyParameter("cityId", ZzApp.getInstance().getUserBean().cityId);
        params.addBodyParameter("merchantId", merchantId);
        params.addQueryStringParameter("lng", String.valueOf(ZzApp.getInstance().getUserBean().lng));
        params.addQueryStringParameter("lat", String.valueOf(ZzApp.getInstance().getUserBean().lat));
        params.addBodyParameter("totalScore", String.valueOf(overallRating));
        params.addBodyParameter("productScore", String.valueOf(tasteRating));
        params.addBodyParameter("decorationScore", String.valueOf(envRating));
        params.addBodyParameter("serviceScore", String.valueOf(serviceRating));
        params.addQueryStringParameter("type", "2");
        params.addFileParameter("shareVideo", videoFile);
        params.addQueryStringParameter("topicId", topicId);

        NetworkRequest request = new NetworkRequest(773, ApiConstants.zzUrl, params, listener, this);
        request.useCache = true;
        request.method = HttpRequest.HttpMethod.POST;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * Only the static reference is cleared; a manager already passed to a pending NetworkRequest
     * as its parser is still the one that parses that reply.
     */
    public static void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }

}
