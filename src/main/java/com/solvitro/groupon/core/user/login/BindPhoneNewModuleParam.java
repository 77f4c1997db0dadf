/*
 * Supplies the fixed pair "_c" = "user", which BindPhoneApi.bindPhone adds to route its request to
 * the user module.
 */
package com.solvitro.groupon.core.user.login;

import org.apache.http.NameValuePair;

final class BindPhoneNewModuleParam implements NameValuePair {
    final BindPhoneApi manager;

    BindPhoneNewModuleParam(BindPhoneApi bindPhoneApi) {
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
