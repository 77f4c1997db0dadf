// Stand-in for the Umeng social SDK's QQ sign-on handler (a sign-in service that can't be had here).
package com.umeng.socialize.sso;

public class n extends x {
    public static void j() {
    }
}
