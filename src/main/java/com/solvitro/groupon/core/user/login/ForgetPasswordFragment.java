/*
 * Runs a two-step password reset with one pair of input bars and one submit button. In step one,
 * the get-code button sends request 24 for an 11-character phone number, and submit sends request
 * 25 to check the phone and code. A good reply to 25 stores uid and key, retags the submit button
 * and turns both bars into password fields. In step two, submit sends the new password with uid
 * and key through AuthRequest as request 32. onClick picks the step from the submit button's tag,
 * and onResponse matches replies by request id. onDestroy stops the countdown and the pending
 * close, then clears the ResetPasswordApi instance.
 */
package com.solvitro.groupon.core.user.login;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.api.AuthRequest;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.bean.auth.AuthBean;
import com.solvitro.groupon.common.util.CountDownTimer;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomInputBar;

import java.util.HashMap;

/**
 * 忘记密码
 * 
 */
public class ForgetPasswordFragment extends BaseFragment {
	/**
	 * phoneText and identifyText are recoloured in case 25 when the screen moves to step two.
	 */
	TextView phoneText;
	
	TextView identifyText;
	Button getCodeButton;
	CustomInputBar codeInputBar;
	CustomInputBar phoneInputBar;
	Button submitButton;
	
	/**
	 * uid and key are filled from the AuthBean of a successful request-25 reply and sent back with
	 * the new password in step two. They stay null until then.
	 */
	private String uid;
	private String key;
	
	// 提交按钮的标记：校验手机验证码阶段 / 设置新密码阶段
	private Object phoneStepTag = 1;
	/**
	 * onClick compares the submit button's tag with phoneStepTag by reference, so the tag is set
	 * from these fields. Any other tag, including passwordStepTag, selects the password branch.
	 */
	private Object passwordStepTag = 2;
	
	/**
	 * This listener is attached to codeInputBar only.
	 */
	private CustomInputBar.InputChangeListener inputListener = new ForgetPasswordInputListener(this);

	/**
	 * A new countDown is created on each accepted get-code click. It is cancelled when the code
	 * request fails and in onDestroy.
	 */
	CountDownTimer countDown = null;

	/**
	 * Kept in a field so that onDestroy can remove it if the fragment goes away within the 200 ms
	 * delay after a successful reset.
	 */
	private Runnable backRunnable = null;

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
		// 初始化页面视图
		initViews(view);
		return view;
	}

	/**
	 * 初始化视图方法,单独写成方法
	 * 
	 * @param view
	 */
	private void initViews(View view) {

		getActivity().getIntent().getExtras();

		phoneText = (TextView) view.findViewById(R.id.forget_input_phone);
		identifyText = (TextView) view.findViewById(R.id.forget_input_identify);

		view.findViewById(R.id.id_forget_back).setOnClickListener(new ForgetPasswordBackClickListener(this));

		codeInputBar = (CustomInputBar) view.findViewById(R.id.forget_password_validatecode);
		codeInputBar.setBarHeight(DensityUtil.dpToPx(50.0F));
		codeInputBar.setHint("\u8bf7\u8f93\u5165\u60a8\u6536\u5230\u7684\u77ed\u4fe1\u9a8c\u8bc1\u7801");
		codeInputBar.setTextSize(13);

		phoneInputBar = (CustomInputBar) view.findViewById(R.id.forget_password_phonenumber);
		phoneInputBar.setBarHeight(DensityUtil.dpToPx(50.0F));
		phoneInputBar.setHint("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
		phoneInputBar.refresh();
		phoneInputBar.requestFocus();


		getCodeButton = (Button) view.findViewById(R.id.forget_password_get_validate_code);

		submitButton = (Button) view.findViewById(R.id.submit);
		// The screen starts in the phone step. Only case 25 of onResponse moves the tag to
		// passwordStepTag, and nothing moves it back.
		submitButton.setTag(phoneStepTag);

		// Both buttons use this fragment as their click listener, so each click lands in onClick
		// below.
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		codeInputBar.setInputChangeListener(inputListener);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// 获取验证码
			case R.id.forget_password_get_validate_code:
	
				// The number must have exactly 11 characters. An entry of 10 or 12 characters only
				// shows a toast, and no countdown or request starts.
				if(phoneInputBar.getText() != null && phoneInputBar.getText().length() == 11){
		
					String phone = phoneInputBar.getText().toString();
		
					// The button is disabled before dispatch, so repeat requests can't be sent
					// while the countdown runs. Case 24 of onResponse restores it on failure.
					getCodeButton.setBackgroundResource(R.drawable.ic_register_get_identify_invalid);
					getCodeButton.setTextColor(getResources().getColor(R.color.color_register_protocol));
					getCodeButton.setEnabled(false);
		
					countDown = new CountDownTimer(new ForgetPasswordCountdownCallback(this));
					countDown.start();
					
					ResetPasswordApi api = ResetPasswordApi.getInstance();
					com.solvitro.groupon.common.xutils.http.RequestParams paramsGetCode = new com.solvitro.groupon.common.xutils.http.RequestParams();
					paramsGetCode.b(new ForgetCodeUserParam(api));
					paramsGetCode.b(new GetForgetCodeActionParam(api));
					paramsGetCode.c("phone", phone);
					// Id 24 routes the reply to the first case of onResponse. This fragment is the
					// listener, and the ResetPasswordApi instance is passed along.
					NetworkRequest request = new NetworkRequest(24, ApiConstants.zzUrl, paramsGetCode, ForgetPasswordFragment.this, api);
					// GET is set explicitly here. The check request below sets no method, so it
					// keeps NetworkRequest's default.
					request.method = HttpRequest.HttpMethod.GET;
					RequestDispatcher.getInstance().dispatch(request);
				}else{
					CenterToast.makeCenterToast(ForgetPasswordFragment.this.getActivity(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\uff01", 0).show();
				}
				break;
			
			// 提交
			case R.id.submit:
				// The phone step accepts a phone of at least 9 characters and a code of at least
				// 4. For example, an 8-character phone is rejected, while a 9-character one
				// passes.
				if (submitButton.getTag() == phoneStepTag) {
					if (phoneInputBar.getText() == null || phoneInputBar.getText().length()<9) {
						CenterToast.makeCenterToast(ForgetPasswordFragment.this.getActivity(),"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show();
						return;
					}
					String phone = phoneInputBar.getText();
					
					if (codeInputBar.getText() == null || codeInputBar.getText().length()<4) {
						CenterToast.makeCenterToast(ForgetPasswordFragment.this.getActivity(),"\u8bf7\u5b8c\u6574\u7684\u8f93\u5165\u9a8c\u8bc1\u7801\uff01", Toast.LENGTH_SHORT).show();
						return;
					}
					String code = codeInputBar.getText();
					ResetPasswordApi api = ResetPasswordApi.getInstance();
					com.solvitro.groupon.common.xutils.http.RequestParams requestParams = new com.solvitro.groupon.common.xutils.http.RequestParams();
					requestParams.a(new ForgetCheckUserParam(api));
					requestParams.a(new CheckForgetCodeActionParam(api));
					requestParams.c("code", code);
					requestParams.c("phone", phone);
					// Id 25 routes the reply to the case that stores uid and key and switches the
					// screen.
					NetworkRequest request = new NetworkRequest(25, ApiConstants.zzUrl, requestParams, ForgetPasswordFragment.this, api);
					RequestDispatcher.getInstance().dispatch(request);
					} else {
					if (codeInputBar.getText() == null || codeInputBar.getText().length()<4) {
						CenterToast.makeCenterToast(ForgetPasswordFragment.this.getActivity(), "\u8bf7\u5b8c\u6574\u7684\u8f93\u5165\u9a8c\u8bc1\u7801\uff01", Toast.LENGTH_SHORT).show();
						return;
					}
					if (phoneInputBar.getText() == null || codeInputBar.getText().length()<4) {
						CenterToast.makeCenterToast(ForgetPasswordFragment.this.getActivity(), "\u8bf7\u5b8c\u6574\u7684\u8f93\u5165\u9a8c\u8bc1\u7801\uff01", Toast.LENGTH_SHORT).show();
						return;
					}
					// After case 25 both bars were cleared and switched to password input.
					// codeInputBar holds one entry and phoneInputBar the repeat, and they must
					// match exactly: "abcd" against "abce" shows the mismatch toast and sends
					// nothing.
					String newPassword = codeInputBar.getText();
					String confirmPassword = phoneInputBar.getText();
					if (newPassword != null && newPassword.equals(confirmPassword)) {
						ResetPasswordApi api = ResetPasswordApi.getInstance();
						// These are the values stored from the request-25 reply. They are passed
						// with the reset params.
						String uid = this.uid;
						String key = this.key;
						com.solvitro.groupon.common.xutils.http.RequestParams paramsReset = new com.solvitro.groupon.common.xutils.http.RequestParams();
						paramsReset.a(new ResetPwdUserParam(api));
						paramsReset.a(new ForgetResetPwdActionParam(api));
						paramsReset.c("uid", uid);
						paramsReset.c("key", key);
						
						// The password goes in the separate postData map handed to AuthRequest,
						// not in the params with uid and key. The call uses POST and id 32.
						HashMap<String, String> postData = new HashMap<String, String>();
						postData.put("password", newPassword);
						AuthRequest.getInstance().start(32, this, paramsReset, ApiConstants.zzUrl, HttpRequest.HttpMethod.POST, postData);
					}else{
						CenterToast.makeCenterToast(getActivity(), "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4, \u8bf7\u91cd\u65b0\u8f93\u5165\uff01", 0).show();
					}
				}
				break;
			default:
				break;
		}
	}
	@Override
	public final void onResponse(ResponseListener.Response response) {
		// The base class's response handling runs first, then the reply is dispatched by request
		// id.
		super.onResponse(response);
		switch (response.requestId) {
			// Case 24 acts only on failure. A non-zero code shows the server's message, and a null
			// reply shows a fixed toast. Both restore the button's background, colour, text and
			// enabled state and cancel the countdown. With code 0, the button stays disabled while
			// the countdown runs.
			case 24:
				CommentSignRule result = (CommentSignRule) response.data;
				if (result != null) {
					if (result.code != 0) {
						CenterToast.makeCenterToast(ForgetPasswordFragment.this.getActivity(), result.message, Toast.LENGTH_SHORT).show();
						getCodeButton.setBackgroundResource(R.drawable.selector_register_get_identify);
						getCodeButton.setTextColor(getResources().getColorStateList(R.color.selector_get_identify_code));
						getCodeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
						getCodeButton.setEnabled(true);
						countDown.cancel();
					}
				} else {
					CenterToast.makeCenterToast(ForgetPasswordFragment.this.getActivity(), "\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25", Toast.LENGTH_SHORT).show();
					getCodeButton.setBackgroundResource(R.drawable.selector_register_get_identify);
					getCodeButton.setTextColor(getResources().getColorStateList(R.color.selector_get_identify_code));
					getCodeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
					getCodeButton.setEnabled(true);
					countDown.cancel();
				}
				break;
			case 25:
				// key and uid are updated only when the reply code is 0. The switch below then
				// depends on key being non-empty.
				if (response.code == 0) {
					AuthBean auth = (AuthBean) response.data;
					key =  auth.key;
					uid =  auth.uid;
				}
				
				if (key != null && key.length()>0) {
					// Switching to step two recolours the labels, turns both bars into password
					// fields and clears them, and hides the get-code button. It also retags
					// submit, so the next submit takes the password branch.
					phoneText.setTextColor(getResources().getColor(R.color.color_old_tab));
					identifyText.setTextColor(getResources().getColor(R.color.color_global_red));
					phoneInputBar.setHint("\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
					phoneInputBar.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					codeInputBar.setHint("\u8bf7\u518d\u6b21\u8f93\u5165\u65b0\u5bc6\u7801");
					codeInputBar.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					codeInputBar.setText("");
					phoneInputBar.setText("");
					getCodeButton.setVisibility(View.GONE);
					submitButton.setTag(passwordStepTag);
					phoneInputBar.requestFocus();
					submitButton.setText("\u63d0\u4ea4");
				} else {
					CenterToast.makeCenterToast(getActivity(), "\u5f53\u524d\u624b\u673a\u9a8c\u8bc1\u7801\u9519\u8bef", 0).show();
				}
				break;
			// On code 0, ForgetPasswordBackRunnable is posted to MAIN_HANDLER to run 200 ms later.
			// Otherwise the server's message is shown when the reply carries one, or else a fixed
			// toast.
			case 32:
				if (response.code == 0){
					CenterToast.makeCenterToast(getActivity(), "\u4fee\u6539\u5bc6\u7801\u6210\u529f\uff01", 0).show();
					backRunnable = new ForgetPasswordBackRunnable(this);
					MAIN_HANDLER.postDelayed(backRunnable, 200);
				}else{
					CommentSignRule resetPwdResult = (CommentSignRule) response.data;
					if (resetPwdResult != null) {
						CenterToast.makeCenterToast(getActivity(), resetPwdResult.message, 0).show();
					}else{
						CenterToast.makeCenterToast(getActivity(), "\u4fee\u6539\u5bc6\u7801\u5931\u8d25\uff01", 0).show();
					}		
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onDestroy() {
		// countDown is null if no code was ever requested. The pending runnable is removed before
		// super.onDestroy so it can't fire afterwards. The shared ResetPasswordApi instance is
		// cleared last.
		if(countDown!=null)
			countDown.cancel();
		if (backRunnable != null)
			MAIN_HANDLER.removeCallbacks(backRunnable);
		super.onDestroy();
		ResetPasswordApi.getInstance();
		ResetPasswordApi.clearInstance();
	}
}
