/*
 * Supplies the fixed pair "_a" = "bindPhoneGetCode", which BindPhoneApi.requestBindPhoneCode adds
 * to select the server action.
 */
package com.solvitro.groupon.core.user.login;

import org.apache.http.NameValuePair;

final class BindPhoneGetCodeParam implements NameValuePair {
    final BindPhoneApi manager;

    BindPhoneGetCodeParam(BindPhoneApi bindPhoneApi) {
        this.manager = bindPhoneApi;
    }

    @Override
    public final String getName() {
        return "_a";
    }

    @Override
    public final String getValue() {
        return "bindPhoneGetCode";
    }
}
