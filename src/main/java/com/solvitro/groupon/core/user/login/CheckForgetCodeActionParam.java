/*
 * Supplies the fixed pair "_a" = "checkForgetCode", which ResetPasswordApi.checkForgetCode adds to
 * select the code-check action.
 */
package com.solvitro.groupon.core.user.login;

import org.apache.http.NameValuePair;

final class CheckForgetCodeActionParam implements NameValuePair {
    final ResetPasswordApi api;

    CheckForgetCodeActionParam(ResetPasswordApi resetPasswordApi) {
        this.api = resetPasswordApi;
    }

    @Override
    public final String getName() {
        return "_a";
    }

    @Override
    public final String getValue() {
        return "checkForgetCode";
    }
}
