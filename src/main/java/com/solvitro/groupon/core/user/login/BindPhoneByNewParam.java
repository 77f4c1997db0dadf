/*
 * Supplies the fixed pair "_a" = "bindPhoneByNew", which BindPhoneApi.bindPhone adds to select the
 * server action.
 */
package com.solvitro.groupon.core.user.login;

import org.apache.http.NameValuePair;

final class BindPhoneByNewParam implements NameValuePair {
    final BindPhoneApi manager;

    BindPhoneByNewParam(BindPhoneApi bindPhoneApi) {
        this.manager = bindPhoneApi;
    }

    @Override
    public final String getName() {
        return "_a";
    }

    @Override
    public final String getValue() {
        return "bindPhoneByNew";
    }
}
