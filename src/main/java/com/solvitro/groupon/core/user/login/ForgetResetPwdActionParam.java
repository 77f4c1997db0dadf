/*
 * Supplies the fixed pair "_a" = "forgetResetPwd", which ResetPasswordApi.resetPassword adds to
 * select the password-reset action.
 */
package com.solvitro.groupon.core.user.login;

import org.apache.http.NameValuePair;

final class ForgetResetPwdActionParam implements NameValuePair {
    final ResetPasswordApi api;

    ForgetResetPwdActionParam(ResetPasswordApi resetPasswordApi) {
        this.api = resetPasswordApi;
    }

    @Override
    public final String getName() {
        return "_a";
    }

    @Override
    public final String getValue() {
        return "forgetResetPwd";
    }
}
