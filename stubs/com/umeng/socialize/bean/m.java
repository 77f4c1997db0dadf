// Stand-in for the Umeng social SDK's configuration (a share and sign-in service that can't be had here).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.x;

/** Platform order and handlers: nothing to set up here, as no platform app is on this machine. */
public class m {
    /** The single-sign-on handler waiting for this activity result: none, since no platform app runs. */
    public static x a(int requestCode) {
        return null;
    }

    public static void a(x handler) {
    }

    public void a(String... platformOrder) {
    }

    public void a(SHARE_MEDIA... removed) {
    }

    public void g() {
    }
}
