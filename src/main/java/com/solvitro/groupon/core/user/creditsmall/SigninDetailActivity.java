/*
 * Shows the user's sign-in screen: today's reward, consecutive days, total points and a calendar
 * marked with signed days. onCreate sends request 5637. Its reply always triggers request 5638,
 * whose successful reply fills the texts, builds the month list and attaches MonthChangeListener.
 * Month changes then send request 5639, whose reply redraws just that month. displayYear and
 * displayMonth are shared with MonthChangeListener and decide which month showSignData fills.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.wecoder.signcalendar.library.SignCalendar;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.user.PointsApi;
import com.solvitro.groupon.core.user.creditsmall.model.SignInInfo;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class SigninDetailActivity extends Activity implements ResponseListener {
	private SignCalendar calendar;
	private View backView;
	private TextView ruleText;
	private TextView pointsTodayText, daySumText, creditsText;
	private View guideView;
	/**
	 * Package-visible so MonthChangeListener can write them; displayMonth is zero-based like
	 * Calendar.MONTH.
	 */
	int displayYear, displayMonth;
	private Calendar today;
	/**
	 * Created only when showSignData runs with init true, so a 5639 reply needs an earlier
	 * successful 5638.
	 */
	private ArrayList<cn.wecoder.signcalendar.library.d> signDays;
	private ArrayList<Date> signDates;
	private boolean first = true;

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_signin_detail);
		backView = findViewById(R.id.id_back);
		backView.setOnClickListener(new CloseActivityListener(this));
		pointsTodayText = (TextView) findViewById(R.id.id_attend_today_credits);
		daySumText = (TextView) findViewById(R.id.id_attend_daysum);
		creditsText = (TextView) findViewById(R.id.id_attend_credits);
		ruleText = (TextView) findViewById(R.id.id_attend_rule);
		ruleText.setOnClickListener(new OpenRuleListener(this));
		guideView = findViewById(R.id.id_signin_guide);
		guideView.setOnClickListener(new OpenSignInGuideListener(this));

		calendar = (SignCalendar) findViewById(R.id.id_attend_calendar);
		today = Calendar.getInstance();
		displayYear = today.get(Calendar.YEAR);
		displayMonth = today.get(Calendar.MONTH);
        // The loading dialog closes in showSignData, or in the failed-5638 branch.
        DialogUtil.showMaterialLoading(this, "加载中...");
        PointsApi pointsApi = PointsApi.getInstance();
        RequestParams params=new RequestParams();
        params.c("_c", "user");
        params.c("_a", "signIn");
        NetworkRequest request = new NetworkRequest(5637, ApiConstants.zzUrl, params, this, pointsApi);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
	}

    /**
     * Builds the same 5638 request that the 5637 branch of onResponse sends.
     */
    private void requestSignIn() {
        PointsApi pointsApi = PointsApi.getInstance();
        RequestParams params=new RequestParams();
        params.c("_c", "user");
        params.c("_a", "userSignIn");
        NetworkRequest request = new NetworkRequest(5638, ApiConstants.zzUrl, params, this, pointsApi);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    /**
     * Builds the same 5639 request that MonthChangeListener sends for a "month" value.
     */
    private void requestMonthSignIn(String date) {
        PointsApi pointsApi = PointsApi.getInstance();
        RequestParams params=new RequestParams();
        params.c("_c", "user");
        params.c("_a", "userMonthSignIn");
        params.c("month", date);
        NetworkRequest request = new NetworkRequest(5639, ApiConstants.zzUrl, params, this, pointsApi);
        request.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(request);
    }

    @Override
    public final void onResponse(final ResponseListener.Response response) {
        // 5638：签到信息
        if (response.requestId == 5638){
            final SignInInfo info = (SignInInfo)response.data;
            if (info != null && info.code == 0){
                pointsTodayText.setText("今日签到奖励积分：" + info.todayPoint + "积分");
                final SpannableString day = new SpannableString("已经连续签到第" + info.day + "天");
                // The span starts after the 7-character prefix and stops before the final
                // character. For day 12, the text has 10 characters and positions 7 to 9 cover
                // "12".
                day.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_points_text)), 7, day.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                daySumText.setText(day);
                final SpannableString point = new SpannableString("我的总积分：" + info.point);
                // The prefix has 6 characters, so the colour covers only the point number.
                point.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_points_text)), 6, point.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                creditsText.setText(point);
                showSignData(info, true);
                calendar.a(today.get(Calendar.YEAR) - 1, displayYear, displayMonth);
                // Attached only after showSignData has built signDays, which the 5639 path indexes
                // into.
                calendar.a(new MonthChangeListener(this));
            } else {
                DialogUtil.dismissAll();
            }
        }

        // 5639：某月的签到记录
        if (response.requestId == 5639){
            final SignInInfo info = (SignInInfo)response.data;
            if (info != null && info.code == 0){
                showSignData(info, false);
                calendar.a(today.get(Calendar.YEAR) - 1, displayYear, displayMonth);
            }
        }
        // 5637：签到结果，之后重新获取签到信息
        if (response.requestId == 5637){
            if (response.code == 0) {
                Toast.makeText(this, "签到成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
            }
            // The follow-up 5638 runs whether sign-in succeeded or failed, so the figures are
            // reloaded either way.
            PointsApi pointsApi = PointsApi.getInstance();
            RequestParams params=new RequestParams();
            params.c("_c", "user");
            params.c("_a", "userSignIn");
            NetworkRequest request = new NetworkRequest(5638, ApiConstants.zzUrl, params, this, pointsApi);
            request.method = HttpRequest.HttpMethod.GET;
            RequestDispatcher.getInstance().dispatch(request);
        }
	}

    /**
     * Marks the signed days of one month in signDays and hands the list to the calendar. It reads
     * the month from the keys of info.monthSignIn and the year from displayYear. When init is true
     * it first rebuilds the list of months.
     */
    private void showSignData(final SignInInfo info, final boolean init){
        Calendar today = Calendar.getInstance();
        final Iterator<String> it = info.monthSignIn.keySet().iterator();
        if (init) {
            // 去年到明年共三年的月份
            signDays = new ArrayList<cn.wecoder.signcalendar.library.d>();
            // Example: three years times 12 months gives 36 entries, from last year's first month
            // to next year's last; each entry gets the year through b and the zero-based month
            // through a.
            for (int i = today.get(Calendar.YEAR) - 1; i < today.get(Calendar.YEAR) + 2; i++) {
                for (int j = 0; j < 12; j++) {
                    cn.wecoder.signcalendar.library.d day = new cn.wecoder.signcalendar.library.d();
                    day.b(i);
                    day.a(j);
                    signDays.add(day);
                }
            }
        }

        // If monthSignIn is empty, this displayMonth + 1 value stays and picks the entry to
        // update.
        int month = displayMonth + 1;
        signDates = new ArrayList<Date>();
        while(it.hasNext()){
            final String key = it.next();
            // Keys are read as "month-day"; the month of the last key decides the entry.
            month = Integer.valueOf(key.split("-")[0]);
            int day = Integer.valueOf(key.split("-")[1]);
            // This Date constructor counts years from 1900 and months from zero.
            final Date date = new Date(displayYear - 1900, month - 1, day);
            signDates.add(date);
        }
        // Example: displayYear equal to the current year and month 3 give 3 + 12 − 1 = 14. Index
        // 14 is the current year's third month. displayYear must stay within one year of today, or
        // the index falls outside 0 to 35.
        int index = month + (displayYear - today.get(Calendar.YEAR) + 1) * 12 - 1;
        signDays.get(index).a(signDates);
        calendar.setEnabled(false);
        calendar.a(signDays, init, index);
        calendar.a(new Date(today.get(Calendar.YEAR) - 1900, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
        DialogUtil.dismissAll();
    }

    @Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.g.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
        com.umeng.a.g.a(this);
        PointsApi pointsApi = PointsApi.getInstance();
        // Drops the shared PointsApi instance on every pause.
        PointsApi.clearInstance();
    }
}
