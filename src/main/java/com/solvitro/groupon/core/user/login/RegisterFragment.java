/*
 * Runs registration in steps through one input bar: phone number, then verification code, then
 * password, each sent to RegisterManager, with requestCallback receiving the replies. The current
 * step is whichever step object is set as the submit button's tag. onClick uses it to choose the
 * request and onInputChanged to choose the length threshold, and onCreateView starts the form at
 * phoneStep. A resend link asks again for a code for the stored number and restarts
 * countdownTimer, which onDestroy cancels.
 */
package com.solvitro.groupon.core.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.bus.event.UserInfo;
import com.solvitro.groupon.common.util.CountDownTimer;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomInputBar;

public class RegisterFragment extends BaseFragment implements View.OnClickListener, CustomInputBar.InputChangeListener {
	TextView countdownText;
	TextView getRepeatText;

	LinearLayout repeatLayout;
	Button submitButton;
	TextView phoneText;
	TextView identifyText;
	TextView setPasswordText;
	TextView protocolButton;
	ImageView warnIcon;
	CheckBox protocolCheckBox;
	CustomInputBar inputBar;
	private ImageView backButton;
	/**
	 * Step markers are compared with the button tag by reference (==), so the tag must be set from
	 * these fields and not from a new Integer with the same value.
	 */
	private Object phoneStep = Integer.valueOf(1);
	Object identifyStep = Integer.valueOf(2);
	Object registerStep = Integer.valueOf(3);
	ResponseListener requestCallback = new RegisterResponseListener(this);

	/**
	 * Must be set before the final step runs, because that branch reads registerInfo.key.
	 */
	UserInfo registerInfo;
	/**
	 * Filled from the input bar in the phone step, then reused by the resend request and by the
	 * password submission.
	 */
	private String phoneNumber = "";
	CountDownTimer countdownTimer;
	 
	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		View localView = paramLayoutInflater.inflate(R.layout.fragment_register, paramViewGroup, false);
		this.backButton = ((ImageView) localView.findViewById(R.id.id_reg_back));
		this.backButton.setOnClickListener(new CloseRegisterClickListener(this));
		this.phoneText = ((TextView) localView.findViewById(R.id.reg_input_phone));
		this.identifyText = ((TextView) localView.findViewById(R.id.reg_input_identify));
		this.setPasswordText = ((TextView) localView.findViewById(R.id.reg_set_pwd));

		this.inputBar = ((CustomInputBar) localView.findViewById(R.id.reg_input));
		// The bar shows no icon and is 50 dp tall, converted to pixels for this screen's density.
		this.inputBar.hideIcon();
		this.inputBar.setBarHeight(DensityUtil.dpToPx(50.0F));

		this.inputBar.setHint("请输入你的手机号");
		this.inputBar.setInputChangeListener(this);
		this.inputBar.setTextSize(13);
		// Input type 2 is the number class, so the keyboard is numeric.
		this.inputBar.setInputType(2);

		this.submitButton = ((Button) localView.findViewById(R.id.reg_submit));
		this.protocolButton = ((TextView) localView.findViewById(R.id.reg_protocol_btn));
		this.protocolButton.setOnClickListener(this);
		this.protocolCheckBox = ((CheckBox) localView.findViewById(R.id.reg_checkbox));
		// Tagging the button with phoneStep puts the form at its first step.
		this.submitButton.setTag(this.phoneStep);
		this.submitButton.setOnClickListener(this);
		this.countdownText = ((TextView) localView.findViewById(R.id.reg_get_repeat_countdown));
		this.repeatLayout = ((LinearLayout) localView.findViewById(R.id.reg_get_identify_repeat));
		this.repeatLayout.setOnClickListener(this);
		this.warnIcon = ((ImageView) localView.findViewById(R.id.reg_warn_icon));
		this.getRepeatText = ((TextView) localView.findViewById(R.id.reg_get_repeat));
		return localView;
	}

 
	/**
	 * Repeats onCreateView's lookups and listener wiring on a view passed in, without inflating
	 * anything.
	 */
	private void initViews(View view) {
		this.backButton = (ImageView) view.findViewById(R.id.id_reg_back);
		this.backButton.setOnClickListener(new CloseRegisterClickListener(this));
		this.phoneText = ((TextView) view.findViewById(R.id.reg_input_phone));
		this.identifyText = (TextView) view.findViewById(R.id.reg_input_identify);
		this.setPasswordText = ((TextView) view.findViewById(R.id.reg_set_pwd));

		this.inputBar = ((CustomInputBar) view.findViewById(R.id.reg_input));
		this.inputBar.hideIcon();
		this.inputBar.setBarHeight(DensityUtil.dpToPx(50.0F));
		this.inputBar.setHint("请输入你的手机号");
		this.inputBar.setInputChangeListener(this);
		this.inputBar.setTextSize(13);
		this.inputBar.setInputType(2);

		this.submitButton = ((Button) view.findViewById(R.id.reg_submit));
		this.protocolButton = ((TextView) view.findViewById(R.id.reg_protocol_btn));
		this.protocolButton.setOnClickListener(this);
		this.protocolCheckBox = ((CheckBox) view.findViewById(R.id.reg_checkbox));
		this.submitButton.setTag(this.phoneStep);
		this.submitButton.setOnClickListener(this);
		this.countdownText = ((TextView) view.findViewById(R.id.reg_get_repeat_countdown));
		this.repeatLayout = ((LinearLayout) view.findViewById(R.id.reg_get_identify_repeat));
		this.repeatLayout.setOnClickListener(this);
		this.warnIcon = ((ImageView) view.findViewById(R.id.reg_warn_icon));
		this.getRepeatText = ((TextView) view.findViewById(R.id.reg_get_repeat));

	}

	@Override
	public final boolean onInputChanged(CharSequence paramCharSequence) {
		// The phone step needs 11 characters and the code step needs 4. With 10 digits typed, only
		// the background is set and the enabled state stays as it was; the 11th digit enables the
		// button. Any other tag changes nothing.
		int i = paramCharSequence.length();
		if (this.submitButton.getTag() == this.phoneStep) {
			if (i >= 11) {
				this.submitButton.setBackgroundResource(R.drawable.selector_setting_logout_button);
				this.submitButton.setEnabled(true);
			} else {
				this.submitButton.setBackgroundResource(R.drawable.selector_setting_logout_button);
			}
		} else if (this.submitButton.getTag() == this.identifyStep) {
			int j = paramCharSequence.length();
			if (j >= 4) {
				this.submitButton.setBackgroundResource(R.drawable.selector_setting_logout_button);
				this.submitButton.setEnabled(true);
			} else {
				this.submitButton.setBackgroundResource(R.drawable.selector_setting_logout_button);
			}
		}
		return true;
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.reg_protocol_btn: {
			Intent localIntent = new Intent(getActivity(), ProtocolActivity.class);
			// No title extra is added, so ProtocolFragmment keeps its layout title.
			localIntent.putExtra("url", "agreement.html");
			startActivity(localIntent);
			return;
		}
		case R.id.reg_submit: {
			// Nothing runs without a network, and the agreement box must be checked before any
			// step is submitted.
			if (NetworkUtils.isNetworkAvailable(getActivity(), true)) {
				if (!this.protocolCheckBox.isChecked()) {
					Toast.makeText(getActivity(), "请接受《用户协议》", Toast.LENGTH_SHORT).show();
					return;
				} else if (this.submitButton.getTag() == this.phoneStep) {
					this.phoneNumber = this.inputBar.getText();
					// Blank means null or only spaces, but the 11-character check counts the
					// spaces too: "138 0013 800" is 12 characters long and passes.
					if ((this.phoneNumber == null) || (this.phoneNumber.replaceAll(" ", "").length() <= 0)) {
						CenterToast.makeCenterToast(getActivity(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
						return;
					} else if (this.phoneNumber.length() < 11) {
						CenterToast.makeCenterToast(getActivity(), "请输入11为手机号码", Toast.LENGTH_SHORT).show();
						return;
					} else {
						// Shows a message dialog, then asks RegisterManager for a code for this
						// number, with the reply going to requestCallback.
						DialogUtil.showMessage(getActivity(), "", "获取验证码");
						RegisterManager.getInstance().requestRegCode(getActivity().getApplicationContext(),
								this.requestCallback, this.phoneNumber);
						return;
					}
				} else {
					// The code step needs at least 4 characters. Any tag other than the phone and
					// code steps falls through to the password submission below.
					if (this.submitButton.getTag() == this.identifyStep) {
						if (this.inputBar.getText().length() < 4) {
							CenterToast.makeCenterToast(getActivity(), "请输入4位验证码", Toast.LENGTH_SHORT).show();
							return;
						} else {
							DialogUtil.showMessage(getActivity(), "", "正在验证");
							RegisterManager.getInstance().checkRegCode(this.inputBar.getText());
							return;
						}
					}
					DialogUtil.showMessage(getActivity(), "", "正在注册");
					// Sends the stored phone number, the key from registerInfo and the bar's text
					// as the password.
					RegisterManager.getInstance().submitRegPassword(this.phoneNumber, this.registerInfo.key,
							this.inputBar.getText());
					return;
				}
			} else {
				return;
			}
		}
		case R.id.reg_get_identify_repeat: {
			// Asks again for a code for phoneNumber, then disables the link and greys its text.
			RegisterManager.getInstance().requestRegCode(getActivity().getApplicationContext(),
					this.requestCallback, this.phoneNumber);
			this.repeatLayout.setBackgroundResource(R.drawable.ic_register_get_identify_invalid);
			this.repeatLayout.setEnabled(false);
			this.getRepeatText.setTextColor(getResources().getColor(R.color.color_register_protocol));
			// Any previous timer is cancelled before the field is replaced, so it is not left
			// running without a reference.
			if (this.countdownTimer != null) {
				this.countdownTimer.cancel();
			}
			this.countdownTimer = new CountDownTimer(new RegisterCountdownListener(this));
			this.countdownTimer.start();
			return;
		}
		default: {
			return;
		}
		}
	}

	@Override
	public void onDestroy() {
		// Stops the timer before teardown so it does not keep running after the fragment is gone.
		if (this.countdownTimer != null) {
			this.countdownTimer.cancel();
		}
		super.onDestroy();
		// Releases the RegisterManager singleton, and the listener it holds, with this screen.
		RegisterManager.clearInstance();
	}

}
