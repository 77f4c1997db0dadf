/*
 * Change-login-password form with three CustomInputBar fields: the current password, the new
 * password and the new password repeated. onCreateView configures the bars, routes submit and
 * forgot-password clicks to this fragment's onClick, and attaches one shared PasswordTextWatcher
 * to all three inputs. Submit validates the input locally. Only when every check passes does it
 * send the old and new password through PasswordApi, and passwordCallback handles the reply.
 */
package com.solvitro.groupon.core.user.setting;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.user.login.ForgetPasswordActivity;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomInputBar;

public class ModifyLoginPasswordFragment extends BaseFragment {

    /**
     * 原密码
     */
    CustomInputBar originalPasswordBar;
    /**
     * 新密码
     */
    CustomInputBar newPasswordBar;
    /**
     * 再次输入密码
     */
    CustomInputBar confirmPasswordBar;

    Button submitButton;
    /**
     * 忘记密码
     */
    private TextView forgetPasswordView;


    /**
     * Handles the reply to sendPasswordChange; it is created once for each fragment instance.
     */
    ResponseListener passwordCallback = new ModifyPasswordResponseCallback(this);

    private boolean isDirty = false;
    /**
     * This single watcher instance is shared by all three input fields; see addTextWatchers.
     */
    private TextWatcher textWatcher = new PasswordTextWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_login_password, container, false);
        view.findViewById(R.id.id_modpswd_back).setOnClickListener(new CancelClickListener(this));
        originalPasswordBar = (CustomInputBar) view.findViewById(R.id.modify_login_orignal);
        newPasswordBar = (CustomInputBar) view.findViewById(R.id.modify_login_new);
        confirmPasswordBar = (CustomInputBar) view.findViewById(R.id.modify_login_new_check);
        // Each bar gets setMaxLength(15), and onClick separately requires at least 6 characters,
        // so together they bound the password length.
        originalPasswordBar.setMaxLength(15);
        originalPasswordBar.setHint("请输入原密码");
        originalPasswordBar.setInputType(129);
        originalPasswordBar.setBarHeight(DensityUtil.dp2px(50.0F));
        newPasswordBar.setMaxLength(15);
        newPasswordBar.setHint("新密码");
        newPasswordBar.setInputType(129);
        newPasswordBar.setBarHeight(DensityUtil.dp2px(50.0F));
        confirmPasswordBar.setMaxLength(15);
        confirmPasswordBar.setHint("请再次输入新密码");
        confirmPasswordBar.setInputType(129);
        confirmPasswordBar.setBarHeight(DensityUtil.dp2px(50.0F));
        submitButton = (Button) view.findViewById(R.id.submit);
        submitButton.setText("确定");
        // The fragment itself is the listener for both submit and forgot-password, so both clicks
        // arrive in the onClick override below.
        submitButton.setOnClickListener(this);
        forgetPasswordView = (TextView) view.findViewById(R.id.modify_pay_forget_password);
        forgetPasswordView.setOnClickListener(this);
        // Must run after the three bars are looked up above, because it reads their editText
        // fields.
        addTextWatchers();
        return view;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Checks run in a fixed order, and the first failure shows one centred toast and
            // stops: current password non-blank, current at least 6, new and repeat non-blank,
            // both at least 6, repeat equals new, new differs from current. For example, current
            // "abc123" with new and repeat both "abc123" passes every check up to the last and
            // gets the "same as original" toast.
            case R.id.submit: {
                String originalPassword = originalPasswordBar.editText.getText().toString();
                String newPassword = newPasswordBar.editText.getText().toString();
                String confirmPassword = confirmPasswordBar.editText.getText().toString();
                // Blankness is judged after removing spaces, but the length checks use the raw
                // text, so "  ab  " is not blank and counts as 6 characters.
                if (originalPassword != null && originalPassword.replaceAll(" ", "").length() > 0) {
                    if (originalPassword.length() < 6) {
                        CenterToast.makeCenterToast(getActivity(), "原密码不能少于6位数", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (newPassword != null && confirmPassword != null && newPassword.replaceAll(" ", "").length() > 0
                            && confirmPassword.replaceAll(" ", "").length() > 0) {
                        if (newPassword.length() >= 6 && confirmPassword.length() >= 6) {
                            if (confirmPassword.equals(newPassword)) {
                                if (!newPassword.equals(originalPassword)) {
                                    PasswordApi.getInstance();
                                    getActivity();
                                    // Reached only when all checks pass; passwordCallback handles
                                    // the reply.
                                    PasswordApi.sendPasswordChange(passwordCallback, originalPassword, newPassword);
                                    break;
                                }
                                CenterToast.makeCenterToast(getActivity(), "新密码不能与原密码相同", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            CenterToast.makeCenterToast(getActivity(), "两次输入的新密码不匹配", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        CenterToast.makeCenterToast(getActivity(), "请输入6位数新密码", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    CenterToast.makeCenterToast(getActivity(), "请输入新密码", Toast.LENGTH_SHORT).show();
                    break;
                }
                CenterToast.makeCenterToast(getActivity(), "请输入原密码", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.modify_pay_forget_password:
                // Opens ForgetPasswordActivity from this screen.
                ForgetPasswordActivity.launch(getActivity());
                break;
            default:
                break;
        }
    }

    private void addTextWatchers() {
        confirmPasswordBar.editText.addTextChangedListener(textWatcher);
        originalPasswordBar.editText.addTextChangedListener(textWatcher);
        newPasswordBar.editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The PasswordApi instance is cleared when this fragment is destroyed.
        PasswordApi.getInstance();
        PasswordApi.clearInstance();
    }
}
