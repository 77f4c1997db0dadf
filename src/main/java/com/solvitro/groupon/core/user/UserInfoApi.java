/*
 * Sends the user profile, account, follow and sharing requests and parses their replies, acting as
 * the ResponseParser for every NetworkRequest it builds. Each request method fills RequestParams
 * with a controller "_c", an action "_a" and its arguments, tags the request with an id and passes
 * it to RequestDispatcher. parse then switches on that id to pick the bean class. The nick, sex,
 * city and birthday setters go through updateUser and share one id. The signature and avatar
 * updates use the same action under ids of their own. getInstance lazily creates the shared
 * instance and reset clears it.
 */
package com.solvitro.groupon.core.user;

import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.bean.auth.AuthBean;
import com.solvitro.groupon.common.bean.auth.UrlBean;
import com.solvitro.groupon.common.bean.user.UserCounters;
import com.solvitro.groupon.common.bean.user.UserProfile;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.core.user.album.AlbumUserInfo;
import com.solvitro.groupon.core.user.creditsmall.model.ShareContent;
import com.solvitro.groupon.core.user.userFansAndAttention.AttentionResult;
import com.solvitro.groupon.core.user.userFansAndAttention.UserListResponse;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.ResponseParser;

import java.io.File;

public class UserInfoApi implements ResponseParser {

    private static UserInfoApi instance;


    public static UserInfoApi getInstance() {
        if (instance == null) {
            synchronized (UserInfoApi.class) {
                if (instance == null) {
                    instance = new UserInfoApi();
                }
            }
        }
        return instance;
    }


    /**
     * Every branch hands its bean to request.deliverResult. Ids sent below with no case of their own,
     * namely 4145, 4147, 1282, 1284 and 1319, are parsed by the default branch.
     */
    @Override
    public final void parse(String result, NetworkRequest request) {
        // Cases 5666, 5889, 5890, 5891 and 5892 call deliverResult only after a successful parse,
        // so a JsonException there leaves the listener without a result. The remaining cases
        // deliver the bean even when parsing threw, so it may be only partly filled.
        switch (request.requestId) {
            case 1281: {  //获取用户信息
                UserProfile userInfo = new UserProfile();
                try {
                    userInfo.parse(result);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(userInfo);

            }
            break;

            case 1283: {  //上传头像
                UrlBean urlBean = new UrlBean();
                try {
                    urlBean.parse(result);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(urlBean);
            }
            break;

            case 1285: { //用户统计数据
                UserCounters bean = new UserCounters();
                try {
                    bean.parse(result);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(bean);
            }
            break;

            case 1318: { //share app info
                ShareContent bean = new ShareContent();
                try {
                    bean.parse(result);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(bean);
            }
            break;

            case 5666: { //获取用户基本信息
                AlbumUserInfo bean = new AlbumUserInfo();
                try {
                    bean.parse(result);
                    request.deliverResult(bean);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
            }
            break;

            // Both ids fall through to one UserListResponse, so follow/fan list replies and user
            // search replies are parsed the same way.
            case 5890: //关注，粉丝列表
            case 5889: {//搜索用户
                UserListResponse bean = new UserListResponse();
                try {
                    bean.parse(result);
                    request.deliverResult(bean);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
            }
            break;

            case 5891: { //添加，取消关注
                AttentionResult bean = new AttentionResult();
                try {
                    bean.parse(result);
                    request.deliverResult(bean);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
            }
            break;

            case 5892: { //获取用户简洁信息
                UserBriefResponse bean = new UserBriefResponse();
                try {
                    bean.parse(result);
                    request.deliverResult(bean);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
            }
            break;

            case 4146: {
                AuthBean bean = new AuthBean();
                try {
                    bean.parse(result);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(bean);
            }
            break;

            default: {
                CommentSignRule bean = new CommentSignRule();
                try {
                    bean.parse(result);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
                request.deliverResult(bean);
            }
            break;
        }
    }

    /**
     * 获取用户信息
     */
    public final void requestUserInfo(ResponseListener listener) {
        // Sends nothing beyond controller and action; the reply is parsed into a UserProfile under
        // id 1281.
        RequestParams params = new RequestParams();
        params.c("_c", "user");
        params.c("_a", "userInfo");
        NetworkRequest request = new NetworkRequest(1281, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);

    }

    /**
     * 发送新邮箱验证码
     */
    private void requestNewEmailCode(ResponseListener listener, String newEmail, String authKey) {
        RequestParams params = new RequestParams();
        params.c("_c", "info");
        params.c("_a", "sendNewEmailCode");
        // The new email and the auth key are sent exactly as given.
        params.c("email", newEmail);
        params.c("key", authKey);
        NetworkRequest request = new NetworkRequest(4147, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 发送用户邮箱验证码
     */
    private void requestUserEmailCode(ResponseListener listener) {
        RequestParams params = new RequestParams();
        params.c("_c", "info");
        params.c("_a", "sendUserEmailCode");
        NetworkRequest request = new NetworkRequest(4145, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 更新用户信息
     */
    private void updateUser(ResponseListener listener, RequestParams params) {
        // Adds controller and action to the caller's params, so each caller puts in only its own
        // field. updateNick, updateSex, updateCity and updateBirthday therefore all arrive as id
        // 1282, and the listener cannot tell them apart by id.
        params.c("_c", "user");
        params.c("_a", "update");
        NetworkRequest request = new NetworkRequest(1282, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    public final void updateNick(ResponseListener listener, String nick) {
        RequestParams params = new RequestParams();
        params.c("nick", nick);
        updateUser(listener, params);
    }

    /**
     * Builds the same "update" action itself instead of going through updateUser, so the reply
     * carries id 1319, not 1282.
     */
    private void updateSignature(ResponseListener listener, String signature) {
        RequestParams params = new RequestParams();
        params.c("signature", signature);
        params.c("_c", "user");
        params.c("_a", "update");
        NetworkRequest request = new NetworkRequest(1319, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * Uses the b and a setters instead of c, leaves method unset unlike the GET requests here, and
     * turns on useCache. If no file exists at headPath, nothing is dispatched and the listener is
     * never called.
     */
    public final void uploadHead(ResponseListener listener, String headPath) {
        RequestParams params = new RequestParams();
        params.b("_c", "user");
        params.b("_a", "head");
        File headFile = new File(headPath);
        if (headFile.exists()) {
            params.a("pic", headFile);
            // The reply, id 1283, is parsed into a UrlBean.
            NetworkRequest request = new NetworkRequest(1283, ApiConstants.zzUrl, params, listener, this);
            request.useCache = true;
            RequestDispatcher.getInstance().dispatch(request);
        }
    }

    public final void updateAvatar(ResponseListener listener, String picBackendUrl) {
        RequestParams params = new RequestParams();
        params.c("avatar", picBackendUrl);
        params.c("_c", "user");
        params.c("_a", "update");
        // Id 1284 keeps this reply apart from the 1282 field updates, though both are parsed by
        // the default branch.
        NetworkRequest request = new NetworkRequest(1284, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    public final void updateSex(ResponseListener listener, boolean sex) {
        RequestParams params = new RequestParams();
        // true is sent as "1" and false as "0".
        params.c("sex", sex ? "1" : "0");
        updateUser(listener, params);
    }


    private void updateCity(ResponseListener listener, String cityId) {
        RequestParams params = new RequestParams();
        params.c("city", cityId);
        updateUser(listener, params);
    }

    public final void updateBirthday(ResponseListener listener, String birthday) {
        RequestParams params = new RequestParams();
        params.c("birthday", birthday);
        updateUser(listener, params);
    }

    public final void requestInfoNumber(ResponseListener listener) {
        RequestParams params = new RequestParams();
        params.c("_c", "user");
        params.c("_a", "infoNumber");
        // The reply is parsed into UserCounters.
        NetworkRequest request = new NetworkRequest(1285, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 获取分享信息
     */
    private void requestShareAppInfo(ResponseListener listener) {
        RequestParams params = new RequestParams();
        params.c("_c", "zz");
        params.c("_a", "getShareAppInfo");
        // The reply is parsed into ShareContent.
        NetworkRequest request = new NetworkRequest(1318, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 获取关注/粉丝列表
     *
     * @param targetUserId 用户id
     * @param type         类型
     * @param page         当前页
     */
    private void requestAttentionFansList(ResponseListener listener, String targetUserId, int type, int page) {
        RequestParams params = new RequestParams();
        params.c("_c", "user");
        params.c("_a", "attentionFansList");
        params.c("targetUserId", targetUserId);
        params.c("type", String.valueOf(type));
        // type and page are sent as decimal strings.
        params.c("page", String.valueOf(page));
        NetworkRequest request = new NetworkRequest(5890, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 搜索用户
     */
    private void requestSearchUser(ResponseListener listener, String keyword, int page) {
        RequestParams params = new RequestParams();
        params.c("_c", "user");
        params.c("_a", "searchUser");
        params.c("keyword", keyword);
        params.c("page", String.valueOf(page));
        NetworkRequest request = new NetworkRequest(5889, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 获取用户基本信息
     */
    public final void requestUserBaseInfo(ResponseListener listener, String targetUserId) {
        RequestParams params = new RequestParams();
        params.c("_c", "user");
        params.c("_a", "userBaseInfo");
        params.c("targetUserId", targetUserId);
        // The reply is parsed into AlbumUserInfo and delivered only when parsing succeeds.
        NetworkRequest request = new NetworkRequest(5666, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * 添加或取消关注
     */
    public final void requestAttention(ResponseListener listener, String targetUserId, int type) {
        RequestParams params = new RequestParams();
        params.c("_c", "user");
        params.c("_a", "attention");
        params.c("targetUserId", targetUserId);
        params.c("type", String.valueOf(type));
        // The reply is parsed into an AttentionResult and delivered only when parsing succeeds.
        NetworkRequest request = new NetworkRequest(5891, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }


    /**
     * 获取用户简洁信息
     */
    private void requestUserBriefInfo(ResponseListener listener, String targetUserIds) {
        RequestParams params = new RequestParams();
        params.c("_c", "user");
        params.c("_a", "userBriefInfo");
        // targetUserIds is sent as one string as given. The reply fills a UserBriefResponse with
        // one UserItem per element of its "users" array.
        params.c("targetUserIds", targetUserIds);
        NetworkRequest request = new NetworkRequest(5892, ApiConstants.zzUrl, params, listener, this);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }


    /**
     * Clears only the shared reference; the next getInstance builds a new instance.
     */
    public static void reset() {
        if (instance != null) {
            instance = null;
        }
    }
}
