// Stand-in for the Umeng push registration (a push service that can't be had here): the
// registration id is a random id made when push is first enabled and kept in preferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UmengRegistrar {
    private static final String PREFS = "umeng_push_stub";
    private static final String KEY = "registration_id";

    static void register(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY)) prefs.edit().putString(KEY, UUID.randomUUID().toString().replace("-", "")).apply();
    }

    /** The id, or "" before push is enabled. */
    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
