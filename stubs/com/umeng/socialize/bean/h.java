// Stand-in for the Umeng social SDK's sign-in platform names (a sign-in service that can't be had here).
package com.umeng.socialize.bean;

/** The platforms the app signs in with; each has a SHARE_MEDIA of the same name. */
public enum h {
    SINA, WEIXIN, QQ
}
