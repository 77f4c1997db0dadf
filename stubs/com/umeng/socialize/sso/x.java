// Stand-in for the Umeng social SDK's single-sign-on handler base (a sign-in service that can't be had here).
package com.umeng.socialize.sso;

import android.content.Intent;

public class x {
    /** Takes a platform app's activity result; no platform app runs here, so there is none to take. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
