/*
 * Supplies the fixed pair "_c" = "user", which BindPhoneApi.requestBindPhoneCode adds to route its
 * request to the user module.
 */
package com.solvitro.groupon.core.user.login;

import org.apache.http.NameValuePair;

final class BindPhoneModuleParam implements NameValuePair {
    final BindPhoneApi manager;

    BindPhoneModuleParam(BindPhoneApi bindPhoneApi) {
        this.manager = bindPhoneApi;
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
