/*
 * Drives phone-and-password login. onCreateView binds the input bars and buttons, onClick
 * validates the fields and passes this fragment to LoginManager.loginByPassword, and onResponse
 * handles replies with request id 4102. A success caches the user, broadcasts login events,
 * cancels the static callback from PhoneLoginActivity and leaves the screen. A failure shows the
 * server message and may reveal or refresh the captcha row. That row's visibility is the state
 * these steps share: once it is VISIBLE, submit demands a captcha and failed logins reload the
 * image.
 */
package com.solvitro.groupon.core.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.db.cache.UserCache;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomInputBar;

import java.util.HashMap;

public class PhoneLoginFragment extends BaseFragment implements EventListener {
	Button changeCaptchaButton;

	ImageView closeButton;

	View forgetPasswordView;

	CustomInputBar passwordInput;

	TextView registerText;

	CustomInputBar phoneInput;

	/**
	 * Hidden until a reply with code 2011 arrives; after that its visibility decides whether
	 * submit needs a captcha and whether a failed login reloads the image.
	 */
	View captchaLayout;
	CustomInputBar captchaInput;
	ImageView captchaImage;

	Button submitButton;
	TextView titleText;
	/**
	 * Attached to the password bar in onCreateView.
	 */
	private CustomInputBar.InputChangeListener passwordWatcher = new InputEnableListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login, null);
		this.registerText = (TextView) view.findViewById(R.id.id_login_regist);
		this.closeButton = (ImageView) view.findViewById(R.id.id_login_close);
		this.registerText.setOnClickListener(this);
		this.closeButton.setOnClickListener(this);

		this.phoneInput = (CustomInputBar) view.findViewById(R.id.login_input_username);
		this.passwordInput = (CustomInputBar) view.findViewById(R.id.login_input_pwd);

		this.phoneInput.setTextSize(15);
		this.phoneInput.setHint("请输入手机号");
		this.phoneInput.setIcon(R.drawable.ic_login_user_icon);
		// Input type 1 is the plain text class, so the phone bar gets a text keyboard rather than
		// a numeric one, and IME option 5 turns the keyboard's action key into "next" so it moves
		// to the following field.
		this.phoneInput.setInputType(1);
		this.phoneInput.editText.setImeOptions(5);

		this.passwordInput.setTextSize(15);
		this.passwordInput.setHint("请输入密码");
		// 129 is the text class combined with the password variation (1 | 128), so typed
		// characters are masked.
		this.passwordInput.setInputType(129);
		this.passwordInput.setIcon(R.drawable.ic_login_pwd_icon);

		this.submitButton = ((Button) view.findViewById(R.id.login_submit));
		this.submitButton.setOnClickListener(this);
		this.passwordInput.setInputChangeListener(this.passwordWatcher);

		captchaLayout = view.findViewById(R.id.login_identify_code_layout);
		captchaInput = ((CustomInputBar) view.findViewById(R.id.login_input_identify_code));
		captchaInput.setTextSize(15);
		captchaInput.setHint("输入图片验证码");
		captchaInput.setInputType(1);
		captchaImage = ((ImageView) view.findViewById(R.id.login_identify_code_image));
		captchaImage.setOnClickListener(this);
		changeCaptchaButton = ((Button) view.findViewById(R.id.login_change_identify_code));
		changeCaptchaButton.setOnClickListener(this);

		this.forgetPasswordView = view.findViewById(R.id.login_forget_password);
		this.forgetPasswordView.setOnClickListener(this); 
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy(); 
	}

	/**
	 * Performs the same lookups, settings and listener wiring as onCreateView, on a view passed
	 * in.
	 */
	private void initViews(View view) {
		this.registerText = (TextView) view.findViewById(R.id.id_login_regist);
		this.closeButton = (ImageView) view.findViewById(R.id.id_login_close);
		this.registerText.setOnClickListener(this);
		this.closeButton.setOnClickListener(this);

		this.phoneInput = (CustomInputBar) view.findViewById(R.id.login_input_username);
		this.passwordInput = (CustomInputBar) view.findViewById(R.id.login_input_pwd);

		this.phoneInput.setTextSize(15);
		this.phoneInput.setHint("请输入手机号");
		this.phoneInput.setIcon(R.drawable.ic_login_user_icon);
		this.phoneInput.setInputType(1);
		this.phoneInput.editText.setImeOptions(5);

		this.passwordInput.setTextSize(15);
		this.passwordInput.setHint("请输入密码");
		this.passwordInput.setInputType(129);
		this.passwordInput.setIcon(R.drawable.ic_login_pwd_icon);

		this.submitButton = ((Button) view.findViewById(R.id.login_submit));
		this.submitButton.setOnClickListener(this);
		this.passwordInput.setInputChangeListener(this.passwordWatcher);

		captchaLayout = view.findViewById(R.id.login_identify_code_layout);
		captchaInput = ((CustomInputBar) view.findViewById(R.id.login_input_identify_code));
		captchaInput.setTextSize(15);
		captchaInput.setHint("输入图片验证码");
		captchaInput.setInputType(1);
		captchaImage = ((ImageView) view.findViewById(R.id.login_identify_code_image));
		captchaImage.setOnClickListener(this);
		changeCaptchaButton = ((Button) view.findViewById(R.id.login_change_identify_code));
		changeCaptchaButton.setOnClickListener(this);

		this.forgetPasswordView = view.findViewById(R.id.login_forget_password);
		this.forgetPasswordView.setOnClickListener(this);

	}

	/**
	 * Bus events are ignored; only direct responses are handled.
	 */
	@Override
	public final void onResponse(EventData event) {
	}
 
	@Override
	public final void onResponse(ResponseListener.Response paramResponse) {
		// Only request id 4102 is handled; the UserInfo in data may be null, and then only the
		// dialogs are dismissed.
		switch (paramResponse.requestId) {
		case 4102: {
			UserInfo paramUserInfo = (UserInfo) paramResponse.data;
			DialogUtil.dismissAll();
			if (paramUserInfo != null) {
				String hintMessage = paramUserInfo.message;
				if (paramUserInfo.code == 0) {
					// The user cache is emptied first and then given this reply's user.
					UserCache.getInstance().deleteAll();
					UserCache.getInstance().insert(paramUserInfo);
					handleEvent(paramUserInfo);
					Intent intent = new Intent();
					intent.putExtra("uid", paramUserInfo.uid);
					intent.putExtra("sid", paramUserInfo.sid);
					intent.putExtra("nickName", paramUserInfo.nick);
					// Other screens learn of the login through two bus events: login_eventsource
					// with 1, then merchant_search with 1844 and true.
					EventBus.getInstance().dispatchEvent(new EventData("login_eventsource", 1, null));
					CenterToast.makeCenterToast(getActivity(), "登录成功", Toast.LENGTH_SHORT).show();
					
					com.a.a.a.a_2.a(paramUserInfo.uid);
					HashMap<String, Object> eventMap = new HashMap<String, Object>();
					eventMap.put("uid", paramUserInfo.uid);
					EventBus.getInstance().dispatchEvent(
							new EventData("merchant_search", 1844, true));

					// The callback stored by PhoneLoginActivity.launch is static and may be null
					// if the activity was started another way; onBackPressed then leaves the login
					// screen.
					if (PhoneLoginActivity.loginCallback != null) {
						PhoneLoginActivity.loginCallback.cancel();
					}
					getActivity().onBackPressed();
				} else {
					// On code 2011 the first occurrence only reveals the captcha row; once the row
					// is visible, the entered captcha is cleared and the message shown instead.
					// Both paths fetch a new image.
					if (2011 == paramUserInfo.code) {
						if (captchaLayout.getVisibility() == View.GONE) {// 跳转到验证码界面
							this.captchaLayout.setVisibility(View.VISIBLE);
						} else {// 输入错了，显示错误信息
							captchaInput.setText("");
							CenterToast.makeCenterToast(getActivity(),
									"登录失败：" + hintMessage, 0).show();
						}
						loadCaptcha();
					} else {
						// Any other failure reloads the captcha only while the row is showing, so
						// a hidden row never triggers an image request.
						if (captchaLayout != null && captchaLayout.getVisibility() == View.VISIBLE) {
							loadCaptcha();
						}
						CenterToast.makeCenterToast(getActivity(),
								"登录失败：" + hintMessage, 0).show();
					}
				}
			}
		}

		default:
			break;
		}
	}

	/**
	 * Builds the captcha URL as ApiConstants.utilUrl, a "?", and a query holding _c, type and the
	 * device id, then lets ImageLoader fetch it into captchaImage. Each call starts a new request,
	 * which is how the image tap, the change button and failed logins refresh the picture.
	 */
	private void loadCaptcha() {
		com.solvitro.groupon.common.xutils.http.RequestParams localRequestParams = new com.solvitro.groupon.common.xutils.http.RequestParams();
		localRequestParams.c("_c", "captcha");
		localRequestParams.c("type", "login");
		localRequestParams.c("did", DeviceConfig.getInstance(getActivity()).getDid());
		String paramString = ApiConstants.utilUrl + "?" + ApiConstants.buildQueryString(localRequestParams);
		ImageLoader.getInstance().displayImage(paramString, this.captchaImage);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		HashMap<String, Object> eventMap = new HashMap<String, Object>();
		switch (v.getId()) {
		case R.id.id_login_close: {
			// The keyboard is hidden through the password bar's window token before the activity
			// finishes.
			InputMethodManager paramView = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			paramView.hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 0);
			getActivity().finish();
			return;
		}
		case R.id.id_login_regist: {
			RegisterActivity.launch(getActivity());
			return;
		}
		case R.id.login_identify_code_image: {
			loadCaptcha();
			return;
		}
		case R.id.login_change_identify_code: {
			loadCaptcha();
			return;
		}
		case R.id.login_submit: {
			String phone;
			String password;
			String captcha;
			InputMethodManager localInputMethodManager = (InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only when an InputMethodManager exists and reports itself
			// active.
			if ((localInputMethodManager != null) && (localInputMethodManager.isActive()))
				localInputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView()
						.getWindowToken(), 0);
			phone = this.phoneInput.getText();
			password = this.passwordInput.getText();
			captcha = this.captchaInput.getText();
			// An empty phone or an empty password ends the click without any message.
			if ("".equals(phone)) {
				return;
			} else {
				if ("".equals(password)) {
					return;
				} else {

					// Passwords shorter than six characters skip every nested branch and reach the
					// toast at the end. For example "12345" (length 5) shows it, while "123456"
					// goes on to the captcha check.
					if (password.length() >= 6) {

						// With the captcha row visible, a non-empty captcha is required; with it
						// hidden, the captcha text is still passed along as it stands.
						if (this.captchaLayout.getVisibility() == View.VISIBLE) {

							if (!"".equals(captcha)) {
								// Without a network the click ends silently; otherwise a loading
								// dialog is shown, and onResponse dismisses it when the reply
								// arrives.
								if (!NetworkUtils.isNetworkAvailable(getActivity())) {
									return;
								} else {
									DialogUtil.showMaterialLoading(getActivity(), "正在登录!");
									LoginManager.getInstance();
									LoginManager.loginByPassword(
											this, phone, password,
											captcha);
									return;
								}
							} else {
								CenterToast.makeCenterToast(getActivity(), "请输入验证码",
										Toast.LENGTH_SHORT).show();
								return;
							}
						} else {
							if (!NetworkUtils.isNetworkAvailable(getActivity())) {
								return;
							} else {
								DialogUtil.showMaterialLoading(getActivity(),
										"正在登录!");
								LoginManager.getInstance();
								LoginManager.loginByPassword(
										this, phone, password,
										captcha);
								return;
							}
						}
					}
				}
			}
			CenterToast.makeCenterToast(getActivity(), "密码不能少于6位", Toast.LENGTH_SHORT).show();
			return;

		}
		case R.id.login_forget_password: { 
			ForgetPasswordActivity.launch(getActivity()); 
			return;
		}
		default: {
			return;
		}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A leftover loading dialog is dismissed on return only while SocialLoginManager reports
		// loggingIn, so the dialog of a pending password login stays up.
		if (DialogUtil.isProgressShowing() && SocialLoginManager.getInstance().loggingIn) {
			DialogUtil.dismissAll();
		}
	}
 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 7 (the code RegisterActivity.launch uses) and 9 close this screen through
		// onBackPressed when the result code is 3 or 8; all other results are ignored.
		switch (requestCode) {
        case 7:
		case 9:
			if (resultCode == 3 || resultCode == 8) {
				getActivity().onBackPressed();
			}
			break;
		default: 
			break;
		}
	}
}
