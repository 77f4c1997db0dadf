// Stand-in for the Umeng social SDK's SMS share content (a share service that can't be had here).
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SmsShareContent extends BaseShareContent {
    public SmsShareContent() {
        super(SHARE_MEDIA.SMS);
    }
}
