/*
 * Binds a phone number by SMS code. The code button checks the typed number, locks itself while a
 * CountDownTimer runs and asks BindPhoneApi for a code; submit then sends the number and code
 * through BindPhoneApi. Replies reach onResponse by request id, where a failure shows a centred
 * toast and a successful bind hands the number back to the hosting activity and leaves the screen.
 * The countdown is kept in a field so onDestroy can cancel it.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.util.CountDownTimer;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.core.user.login.BindPhoneApi;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomInputBar;

/**
 * 绑定手机界面
 */
public class BindPhoneFragment extends BaseFragment {
    Button getIdentifyButton;       // 获取验证码
    CustomInputBar identifyInput;       // 验证码输入
    CustomInputBar newPhoneInput;   // 新手机号输入
    Button submitButton;            // 提交按钮

    private String phone;
    private Object stepOneTag = Integer.valueOf(1);
    private Object stepTwoTag = Integer.valueOf(2);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_phone, container, false);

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
        // Submit starts disabled, and this class never enables it again, so that is left to the
        // listeners built with this fragment.
        submitButton.setEnabled(false);
        identifyInput.setInputChangeListener(inputListener);

        return view;
    }

    /**
     * 绑定视图元素
     */
    private void bindViews(View view) {
        // Performs the same lookups and setup as onCreateView on a given view, so any change to
        // the view setup belongs in both places.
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
                phone = newPhoneInput.getText().toString();
                // A number shorter than 6 characters, such as 12345, gets a toast and no request;
                // 6 or more passes with no further format check.
                if (phone != null && phone.length() >= 6) {
                    // The button is greyed out and disabled before the request, so further taps do
                    // not start a second timer or request while one is pending.
                    getIdentifyButton.setBackgroundResource(R.drawable.ic_register_get_identify_invalid);
                    getIdentifyButton.setTextColor(getResources().getColor(R.color.color_register_protocol));
                    getIdentifyButton.setEnabled(false);
                    // Each tap makes a new timer whose listener is given this fragment; the field
                    // keeps the latest timer so onDestroy can cancel it.
                    countdown = new CountDownTimer(new BindPhoneCountdownListener(BindPhoneFragment.this));
                    countdown.start();
                    BindPhoneApi api = BindPhoneApi.getInstance();
                    api.requestBindPhoneCode(BindPhoneFragment.this, phone);
                } else {
                    CenterToast.makeCenterToast(getActivity(), "手机号码有误！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bind_phone_submit:
                // Submit needs a code of at least 4 characters and a number of at least 6. The
                // code is checked first, so when both are too short only the code toast appears.
                if (identifyInput.getText() != null && identifyInput.getText().length() >= 4) {
                    if (newPhoneInput.getText() != null && newPhoneInput.getText().length() >= 6) {
                        String verifyCode = identifyInput.getText().toString();
                        String newPhone = newPhoneInput.getText().toString();
                        // The number sent is the field's current text, read again here.
                        BindPhoneApi .getInstance().bindPhone(this, newPhone, verifyCode);
                    } else {
                        CenterToast.makeCenterToast(getActivity(), "手机号码有误！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CenterToast.makeCenterToast(getActivity(), "请完整的输入验证码！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证码输入框监听
     */
    private CustomInputBar.InputChangeListener inputListener = new InputLengthWatcher(this);


    // 网络响应
    @Override
    public final void onResponse(ResponseListener.Response response) {
        // The base handler runs first; after it, only the request ids below are acted on and any
        // other id is ignored.
        super.onResponse(response);
        switch (response.requestId) {
            case 4177:
            case 4179:
                // For these two ids only a failure is reported; a zero code does nothing further.
                if (response.code != 0) {
                    CenterToast.makeCenterToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();                }
                break;
            case 4180: // success
                if (response.code == 0) {
                    // On success the field's number is returned under PHONE_NUMBER_EXTRA with
                    // result code 4, and setResult comes before onBackPressed so the result is set
                    // before the screen is left.
                    phone = newPhoneInput.getText();
                    Intent intent = new Intent();
                    intent.putExtra(BindPhoneActivity.PHONE_NUMBER_EXTRA, phone);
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
        // Cancelling stops the timer from calling back once the fragment's views are gone; the
        // null check covers a visit where no code was requested.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }
}
