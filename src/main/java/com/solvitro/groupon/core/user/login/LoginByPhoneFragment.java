/*
 * Logs in by phone and verification code. The get-code button disables itself, starts a countdown
 * and sends request 4097, whose reply comes back to this fragment's onResponse. The login button
 * sends request 4098 to netListener, a LoginByPhoneCallback, so this class never handles the login
 * reply itself. Both requests carry the LoginManager instance, whose memory is released in
 * onDestroy.
 */
package com.solvitro.groupon.core.user.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bus.event.CommentSignRule;
import com.solvitro.groupon.common.util.CountDownTimer;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomInputBar;

@SuppressWarnings("deprecation")
public class LoginByPhoneFragment extends BaseFragment {
	
	TextView titleText;
	CustomInputBar phoneInputBar;
	CustomInputBar identifyInputBar;
	Button getIdentifyButton;
	Button loginButton;
	View identifyLayout;
	View phoneLayout;
	View tipLayout;
	
	/**
	 * netListener receives only the 4098 login reply. The get-code reply goes to the fragment
	 * itself.
	 */
	ResponseListener netListener = new LoginByPhoneCallback(this);
	
	/**
	 * A new countDown is created for each code request that passes the network check. It is
	 * cancelled on a failed 4097 reply and in onDestroy.
	 */
	CountDownTimer countDown = null;
	
	/**
	 * This listener is attached to identifyInputBar only.
	 */
	private CustomInputBar.InputChangeListener inputListener = new LoginByPhoneInputListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login_use_phone, null);
		
		
		//手机号
		phoneInputBar = (CustomInputBar) view.findViewById(R.id.login_input_username);
		phoneInputBar.setTextSize(15);
		phoneInputBar.setHint("\u624b\u673a\u53f7");
		phoneInputBar.setIcon(R.drawable.ic_login_user_icon);
		phoneInputBar.setInputMode(1);
		phoneInputBar.refresh();
		//验证码
		identifyLayout = view.findViewById(R.id.login_identify_code_layout);
		identifyInputBar = (CustomInputBar) view.findViewById(R.id.login_input_identify_code);
		identifyInputBar.setTextSize(15);
		identifyInputBar.setHint("\u9a8c\u8bc1\u7801");
		identifyInputBar.setInputMode(1);
		getIdentifyButton = (Button) view.findViewById(R.id.login_change_identify_code);
		getIdentifyButton.setOnClickListener(this);
		
		identifyInputBar.setInputChangeListener(inputListener);
		loginButton = (Button) view.findViewById(R.id.login_submit);
		loginButton.setOnClickListener(this);
		loginButton.setBackgroundResource(R.drawable.ic_not_input_identify);
		// The login button starts disabled, and no code in this class enables it.
		loginButton.setEnabled(false);
		return view;
	}
	
	/**
	 * 初始化视图方法
	 * @param view
	 */
	private void initViews(View view) {
		
	
		//手机号
		phoneInputBar = (CustomInputBar) view.findViewById(R.id.login_input_username);
		phoneInputBar.setTextSize(15);
		phoneInputBar.setHint("\u624b\u673a\u53f7");
		phoneInputBar.setIcon(R.drawable.ic_login_user_icon);
		phoneInputBar.setInputMode(1);
		phoneInputBar.refresh();
		
		
		//验证码
		identifyLayout = view.findViewById(R.id.login_identify_code_layout);
		identifyInputBar = (CustomInputBar) view.findViewById(R.id.login_input_identify_code);
		identifyInputBar.setTextSize(15);
		identifyInputBar.setHint("\u9a8c\u8bc1\u7801");
		identifyInputBar.setInputMode(1);
		getIdentifyButton = (Button) view.findViewById(R.id.login_change_identify_code);
		getIdentifyButton.setOnClickListener(this);
		
		identifyInputBar.setInputChangeListener(inputListener);
		
		loginButton = (Button) view.findViewById(R.id.login_submit);
		loginButton.setOnClickListener(this);
		loginButton.setBackgroundResource(R.drawable.ic_not_input_identify);
		loginButton.setEnabled(false);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.login_change_identify_code:
				// Any non-empty phone passes this check; there is no length rule on this path, so
				// a 3-character entry is sent. When offline, only a toast is shown, and the button
				// stays enabled.
				String phone = phoneInputBar.getText().toString();
				if (null != phone && phone.length()>0) {
					if (NetworkUtils.isNetworkAvailable(getActivity())) {
					getIdentifyButton.setBackgroundResource(R.drawable.ic_register_get_identify_invalid);
					getIdentifyButton.setTextColor(getResources().getColor(R.color.color_register_protocol));
					getIdentifyButton.setEnabled(false);
					
					// The countdown and the disabled button are set only when the network check
					// above passes and the request is sent.
					countDown = new CountDownTimer(new LoginByPhoneCountdownCallback(this));
					countDown.start();
					
						LoginManager manager = LoginManager.getInstance();
						getActivity();
						com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
						params.c("_c", "user");
						params.c("_a", "getLoginCode");
						params.c("phone", phone);
						// Id 4097 matches the only case in onResponse. The phone is sent under
						// "phone" next to fixed "_c" and "_a" values.
						NetworkRequest request = new NetworkRequest(4097, ApiConstants.zzUrl, params, this, manager);
						request.method = HttpRequest.HttpMethod.GET;
						RequestDispatcher.getInstance().dispatch(request);
					}else{
						CenterToast.makeCenterToast(getActivity(), "\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
					}
					
				}else{
					CenterToast.makeCenterToast(getActivity(), "\u8bf7\u8f93\u5165\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.login_submit:
				String phoneNumber = phoneInputBar.getText().toString();
				String identifyCode = identifyInputBar.getText();
				// Both fields must be non-empty and the code must be at least 6 characters. For
				// example, "12345" shows a toast, while "123456" goes on. With no network, nothing
				// is sent and no toast appears.
				if (!"".equals(phoneNumber) && !"".equals(identifyCode)) {
					if (identifyCode.length()>=6) {
						// 进行登录
						if (NetworkUtils.isNetworkAvailable(getActivity())) {
							LoginManager manager = LoginManager.getInstance();
							getActivity();
							com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
							params.c("_c", "user");
							params.c("_a", "loginByCodePhone");
							params.c("phone", phoneNumber);
							params.c("code", identifyCode);
							// The reply goes to netListener, not to this fragment.
							NetworkRequest request = new NetworkRequest(4098, ApiConstants.zzUrl, params, netListener, manager);
							request.method = HttpRequest.HttpMethod.GET;
							RequestDispatcher.getInstance().dispatch(request);
						}
					}else{
						CenterToast.makeCenterToast(getActivity(), "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u5c11\u4e8e4\u4f4d", Toast.LENGTH_SHORT).show();
					}
				}
				break;
		default:
			break;
		}
	}
	
	@Override
	public final void onResponse(ResponseListener.Response response) {
		switch (response.requestId) {
			case 4097:
				// A non-zero code shows the server's message, restores the button and cancels the
				// countdown. A null reply shows only a toast, leaving the button disabled and the
				// countdown running. With code 0, nothing changes.
				CommentSignRule result = (CommentSignRule) response.data;
				if (result!=null) {
					if (result.code!=0) {
						CenterToast.makeCenterToast(getActivity(), result.message, Toast.LENGTH_SHORT).show();
						getIdentifyButton.setBackgroundResource(R.drawable.selector_register_get_identify);
						getIdentifyButton.setTextColor(getResources().getColorStateList(R.color.selector_get_identify_code));
						getIdentifyButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
						getIdentifyButton.setEnabled(true);
						
						countDown.cancel();
					}
				}else{
					CenterToast.makeCenterToast(getActivity(), "\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
				}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// countDown is null if no code was requested. LoginManager's memory is released after
		// super.onDestroy.
		if(countDown!=null)
			countDown.cancel();
		super.onDestroy();
		LoginManager.getInstance();
		LoginManager.releaseMemory();
	}
	
}
