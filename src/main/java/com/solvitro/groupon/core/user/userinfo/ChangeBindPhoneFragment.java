/*
 * Replaces the bound phone in two steps, and the submit button's tag records which step is active.
 * In step one the user requests an SMS code for the current phone (request 4177) and submits it
 * for validation (4178); a reply carrying a key switches the screen to step two. In step two the
 * user enters a new number, requests a code for it (4179) and submits the code, the key and the
 * number in a POST (4180). verifyKey carries the 4178 reply into the 4180 request, and a success
 * returns the new number to the hosting activity and leaves the screen.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bean.auth.AuthBean;
import com.solvitro.groupon.common.util.CountDownTimer;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.user.login.BindPhoneApi;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomInputBar;

/**
 * 更换绑定手机界面
 */
public class ChangeBindPhoneFragment extends BaseFragment {
    /**
     * Holds the key from a successful 4178 reply; it stays null until then and is sent with the
     * final change request.
     */
    private String verifyKey ;
    TextView oldPhoneTab,newPhoneTab ;              // 原手机、新手机Tab
    View backView ;                                 // 返回按钮
    TextView phoneNumberText ;                      // 原手机号码
    Button getIdentifyButton;       // 获取验证码
    CustomInputBar identifyInput;       // 验证码输入
    CustomInputBar newPhoneInput;   // 新手机号输入
    Button submitButton;            // 提交按钮

    /**
     * Starts as the current phone from the intent, but after a step-two code request or a success
     * it holds the number from the new-phone field.
     */
    private String oldPhone ;
    /**
     * The submit button's tag is always one of these two objects, and the checks compare by
     * identity, so the tag must be set from these fields.
     */
    private Object stepOneTag = Integer.valueOf(1) ;
    private Object stepTwoTag = Integer.valueOf(2) ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_bind_phone, container, false);
        // The launching intent must carry an extras bundle; the key is the same text as
        // ChangeBindPhoneActivity.PHONE_NUMBER_EXTRA.
        oldPhone = getActivity().getIntent().getExtras().getString("phone_number") ;

        oldPhoneTab = (TextView) view.findViewById(R.id.bind_phone_tab1) ;
        newPhoneTab = (TextView) view.findViewById(R.id.bind_phone_tab2) ;
        backView = view.findViewById(R.id.id_back) ;
        backView.setOnClickListener(new ChangeBindPhoneBackListener(this));
        phoneNumberText = (TextView) view.findViewById(R.id.bind_phone_number) ;
        phoneNumberText.setText(oldPhone);

        getIdentifyButton = (Button) view.findViewById(R.id.bind_phone_get_identify);
        identifyInput = (CustomInputBar) view.findViewById(R.id.bind_phone_input_identify);
        identifyInput.setBarHeight(DensityUtil.dpToPx(50.0F));
        identifyInput.setHint("请输入手机短信中的验证码");

        newPhoneInput = (CustomInputBar) view.findViewById(R.id.bind_phone_input_new_phone);
        newPhoneInput.setBarHeight(DensityUtil.dpToPx(50.0F));
        newPhoneInput.setHint("请输入新手机");

        submitButton = (Button) view.findViewById(R.id.bind_phone_submit);
        submitButton.setTag(stepOneTag);

        getIdentifyButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Submit starts disabled in step one, and this class never enables it, so that is left to
        // the listeners built with this fragment.
        submitButton.setEnabled(false);
        identifyInput.setInputChangeListener(inputListener);

        return view;
    }

    /**
     * 绑定视图元素
     */
    private void bindViews(View view) {
        // Performs the same lookups and setup as onCreateView on a given view, including reading
        // the current phone from the intent.
        oldPhone = getActivity().getIntent().getExtras().getString("phone_number") ;

        oldPhoneTab = (TextView) view.findViewById(R.id.bind_phone_tab1) ;
        newPhoneTab = (TextView) view.findViewById(R.id.bind_phone_tab2) ;
        backView = view.findViewById(R.id.id_back) ;
        backView.setOnClickListener(new ChangeBindPhoneBackListener(this));
        phoneNumberText = (TextView) view.findViewById(R.id.bind_phone_number) ;
        phoneNumberText.setText(oldPhone);

        getIdentifyButton = (Button) view.findViewById(R.id.bind_phone_get_identify);
        identifyInput = (CustomInputBar) view.findViewById(R.id.bind_phone_input_identify);
        identifyInput.setBarHeight(DensityUtil.dpToPx(50.0F));
        identifyInput.setHint("请输入手机短信中的验证码");

        newPhoneInput = (CustomInputBar) view.findViewById(R.id.bind_phone_input_new_phone);
        newPhoneInput.setBarHeight(DensityUtil.dpToPx(50.0F));
        newPhoneInput.setHint("请输入新手机");

        submitButton = (Button) view.findViewById(R.id.bind_phone_submit);
        submitButton.setTag(stepOneTag);

        getIdentifyButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(false);
        identifyInput.setInputChangeListener(inputListener);
    }

    CountDownTimer countdown = null;
    /**
     * 点击事件响应
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_phone_get_identify:
                // The button is locked and the timer started before the branch, so both steps
                // share this handling; the submit button's tag decides which code is requested.
                getIdentifyButton.setBackgroundResource(R.drawable.ic_register_get_identify_invalid);
                getIdentifyButton.setTextColor(getResources().getColor(R.color.color_register_protocol));
                getIdentifyButton.setEnabled(false);
                countdown = new CountDownTimer(countdownCallback);
                countdown.start();
                // Step one asks for a code for the phone already bound, so no phone parameter is
                // sent, only _c and _a.
                if (submitButton.getTag() == stepOneTag) {
                    // 获取原手机验证码
                    BindPhoneApi api = BindPhoneApi.getInstance();
                    com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
                    params.c("_c", "user");
                    params.c("_a", "getOriginalPhoneCode");
                    NetworkRequest request = new NetworkRequest(4177, ApiConstants.zzUrl, params, this, api);
                    request.method = HttpRequest.HttpMethod.GET;
                    RequestDispatcher.getInstance().dispatch(request);
                } else {
                    // 获取新手机验证码
                    oldPhone = newPhoneInput.getText();
                    BindPhoneApi api = BindPhoneApi.getInstance();
                    String newPhone = oldPhone;
                    com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
                    params.c("_c", "user");
                    params.c("_a", "getModifiedPhoneCode");
                    params.c("phone", newPhone);
                    NetworkRequest request = new NetworkRequest(4179, ApiConstants.zzUrl, params, this, api);
                    request.method = HttpRequest.HttpMethod.GET;
                    RequestDispatcher.getInstance().dispatch(request);
                }
                break;
            case R.id.bind_phone_submit:
                if (submitButton.getTag() == stepOneTag) {
                    // A code shorter than 4 characters gets a toast and no request; otherwise only
                    // the code is sent for validation, and the reply decides whether step two
                    // begins.
                    if (identifyInput.getText() != null && identifyInput.getText().length() >= 4) {
                        // 校验原手机验证码
                        String verifyCode = identifyInput.getText().toString();
                        BindPhoneApi api = BindPhoneApi.getInstance();
                        com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
                        params.c("_c", "user");
                        params.c("_a", "validateOriginalPhone");
                        params.c("code", verifyCode);
                        NetworkRequest request = new NetworkRequest(4178, ApiConstants.zzUrl, params, this, api);
                        request.method = HttpRequest.HttpMethod.GET;
                        RequestDispatcher.getInstance().dispatch(request);
                    } else {
                        CenterToast.makeCenterToast(getActivity(), "请完整的输入验证码！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The code and the new number must each be at least 4 characters. The key from
                    // step one is sent with them, so this request depends on an earlier successful
                    // 4178 reply.
                    if (identifyInput.getText() != null && identifyInput.getText().length() >= 4) {
                        if (newPhoneInput.getText() != null && newPhoneInput.getText().length() >= 4) {
                            // 修改绑定手机
                            String verifyCode = identifyInput.getText().toString();
                            String newPhone = newPhoneInput.getText().toString() ;
                            BindPhoneApi api = BindPhoneApi.getInstance();
                            String key = this.verifyKey;
                            com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
                            params.b("_c", "user");
                            params.b("_a", "modifyUserPhone");
                            params.c("code", verifyCode);
                            params.c("key", key);
                            params.c("phone", newPhone);
                            NetworkRequest request = new NetworkRequest(4180, ApiConstants.zzUrl, params, this, api);
                            // The other three requests use GET, while this one is a POST.
                            request.method = HttpRequest.HttpMethod.POST;
                            RequestDispatcher.getInstance().dispatch(request);
                        } else {
                            CenterToast.makeCenterToast(getActivity(), "请完整的输入验证码！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        CenterToast.makeCenterToast(getActivity(), "请完整的输入验证码！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证码输入框监听
     */
    private CustomInputBar.InputChangeListener inputListener = new ChangeBindPhoneInputListener(this);

    /**
     * 获取验证码倒计时监听
     */
    private CountDownTimer.CountDownListener countdownCallback = new ChangeBindPhoneCountdownListener(this);

    // 网络响应
    @Override
    public final void onResponse(ResponseListener.Response response) {
        // Replies are matched to requests by the ids set in onClick; any other id does nothing
        // after the base handler.
        super.onResponse(response);
        switch (response.requestId) {
            case 4177:
            case 4179:
                // A code request only reports a failure; on success the countdown started by the
                // tap keeps running.
                if (response.code != 0) {
                    CenterToast.makeCenterToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();                }
                break;
            case 4178:
                // Only a zero code reads the key, casting data to AuthBean. With any other code
                // verifyKey keeps its earlier value, which is null on a first try, and that leads
                // to the error toast.
                if (response.code == 0) {
                    AuthBean authBean = (AuthBean) response.data;
                    verifyKey = authBean.key;
                }
                if (verifyKey != null && verifyKey.length() > 0) {
                    // Stops the running countdown and calls the listener's finish handling at once
                    // instead of waiting for the timer, since step two needs its own code.
                    if (countdown != null) {
                        countdown.cancel();
                        countdownCallback.onFinish();
                    }
                    // Switches to step two. The tab colours swap, the new-phone field appears and
                    // takes focus, the old number is hidden, the code field is cleared, and the
                    // tag changes so the next click on either button follows the step-two branch.
                    oldPhoneTab.setTextColor(getResources().getColor(R.color.color_old_tab)) ;
                    newPhoneTab.setTextColor(getResources().getColor(R.color.color_global_red)) ;
                    newPhoneInput.setVisibility(View.VISIBLE);
                    newPhoneInput.requestFocus();
                    phoneNumberText.setVisibility(View.GONE);
                    submitButton.setText("提交");
                    identifyInput.setText("");
                    submitButton.setTag(stepTwoTag);
                } else {
                    CenterToast.makeCenterToast(getActivity(), "当前手机验证码错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4180: // success
                // A success returns the new number under PHONE_NUMBER_EXTRA with result code 4,
                // set before onBackPressed so it is in place when the screen is left.
                if (response.code == 0) {
                    oldPhone = newPhoneInput.getText();
                    Intent intent = new Intent();
                    intent.putExtra(ChangeBindPhoneActivity.PHONE_NUMBER_EXTRA, oldPhone);
                    getActivity().setResult(4, intent) ;
                    getActivity().onBackPressed();
                } else {
                    CenterToast.makeCenterToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops timer callbacks after the fragment is destroyed; the null check covers
        // a visit where no code was requested.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }
}
