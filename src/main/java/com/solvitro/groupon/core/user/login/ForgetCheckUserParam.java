/*
 * Supplies the fixed pair "_c" = "user", which ResetPasswordApi.checkForgetCode adds to route its
 * request to the user module.
 */
package com.solvitro.groupon.core.user.login;

import org.apache.http.NameValuePair;

final class ForgetCheckUserParam implements NameValuePair {
    final ResetPasswordApi api;

    ForgetCheckUserParam(ResetPasswordApi resetPasswordApi) {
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
