/*
 * Supplies the fixed pair "_c" = "user", which ResetPasswordApi.resetPassword adds to route its
 * request to the user module.
 */
package com.solvitro.groupon.core.user.login;

import org.apache.http.NameValuePair;

final class ResetPwdUserParam implements NameValuePair {
    final ResetPasswordApi api;

    ResetPwdUserParam(ResetPasswordApi resetPasswordApi) {
        this.api = resetPasswordApi;
    }

    @Override
    public final String getName() {
        return "_c";
    }

    @Override
    public final String getValue() {
        return "user";
    }
}
