// Stand-in for the Umeng social SDK's callbacks (a share and sign-in service that can't be had here).
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class SocializeListeners {
    /** Share: a() on start, a(status, record) on completion. */
    public interface SnsPostListener {
        void a();

        void a(int status, com.umeng.socialize.bean.n entity);
    }

    /** Sign-in: a(platform) on start, then one of error, completion with the tokens, or b(platform) on cancel. */
    public interface UMAuthListener {
        void a(SHARE_MEDIA platform);

        void a(SocializeException e, SHARE_MEDIA platform);

        void a(Bundle values, SHARE_MEDIA platform);

        void b(SHARE_MEDIA platform);
    }

    /** Platform user data: a() on start, a(status, data) on completion. */
    public interface UMDataListener {
        void a();

        void a(int status, Map<String, Object> info);
    }
}
