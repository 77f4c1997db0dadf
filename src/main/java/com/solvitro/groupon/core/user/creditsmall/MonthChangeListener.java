/*
 * When the sign-in calendar reports a new month, records it as the activity's displayed year and
 * month. It then shows a loading dialog and requests that month's records with request id 5639.
 * The reply reaches SigninDetailActivity.onResponse, which redraws the calendar.
 */
package com.solvitro.groupon.core.user.creditsmall;

import cn.wecoder.signcalendar.library.SignCalendar;

import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.user.PointsApi;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;

final class MonthChangeListener implements SignCalendar.d {
    final SigninDetailActivity activity;

    MonthChangeListener(final SigninDetailActivity activity) {
        this.activity = activity;
    }

    // 切换月份后加载该月的签到记录
    @Override
    public final void a(String date) {
        activity.displayYear = Integer.parseInt(date.split("-")[0]);
        // The text must hold two numbers separated by "-", or parseInt or the split index throws.
        // The month becomes zero-based to match Calendar.MONTH; for example, a month part of "03"
        // gives 2.
        activity.displayMonth = Integer.parseInt(date.split("-")[1]) - 1;
        DialogUtil.showMaterialLoading(activity,"加载中...");
        PointsApi pointsApi = PointsApi.getInstance();
        RequestParams params=new RequestParams();
        params.c("_c", "user");
        params.c("_a", "userMonthSignIn");
        params.c("month", date);
        NetworkRequest request = new NetworkRequest(5639, ApiConstants.zzUrl, params, activity, pointsApi);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

}
