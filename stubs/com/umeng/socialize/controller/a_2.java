// Stand-in for the Umeng social SDK's service factory, second name (a sign-in service that can't be had here).
package com.umeng.socialize.controller;

public class a_2 {
    public static UMSocialService a(String descriptor) {
        return UMServiceFactory.getUMSocialService(descriptor);
    }
}
