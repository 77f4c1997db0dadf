// Stand-in for the Umeng social SDK's platform names (a share and sign-in service that can't be had here).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, SMS, DOUBAN, TENCENT
}
