/*
 * Supplies the fixed pair "_a" = "getForgetCode", which ResetPasswordApi.requestForgetCode adds to
 * ask for a reset code.
 */
package com.solvitro.groupon.core.user.login;

import org.apache.http.NameValuePair;

final class GetForgetCodeActionParam implements NameValuePair {
    final ResetPasswordApi api;

    GetForgetCodeActionParam(ResetPasswordApi resetPasswordApi) {
        this.api = resetPasswordApi;
    }

    @Override
    public final String getName() {
        return "_a";
    }

    @Override
    public final String getValue() {
        return "getForgetCode";
    }
}
