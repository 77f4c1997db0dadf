/*
 * Answers connectivity questions through the system ConnectivityManager and TelephonyManager,
 * reads the wlan0 MAC address from the network interfaces, and splits a url's query string into a
 * Bundle. Both connectivity readers go through activeNetwork, so a missing ConnectivityManager
 * reads the same as having no active network. The string readers return an empty string rather
 * than null when the fact is unavailable.
 */
package com.solvitro.groupon.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.solvitro.groupon.ui.CenterToast;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Connectivity and network facts of the device.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        // Delegates with showToast false, so callers get the answer without any toast.
        return isNetworkAvailable(context, false);
    }

    /** Whether a network is connected; when not and showToast is set, says so in a toast. */
    public static boolean isNetworkAvailable(Context context, boolean showToast) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting counts as unavailable.
        boolean connected = info != null && info.isConnected();
        if (!connected && showToast) {
            // The toast appears only when both conditions hold, so a connected check never shows
            // it.
            CenterToast.makeCenterToast(context, "无法连接到网络", Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    /** "wifi", the mobile network's subtype (e.g. "LTE"), or "" when there is none. */
    public static String getNetworkName(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String subtype = info.getSubtypeName();
        // Falls back to the type name, such as MOBILE, when the subtype name is null or empty.
        return subtype != null && subtype.length() > 0 ? subtype : info.getTypeName();
    }

    /** Name of the mobile operator, "" when unknown. */
    public static String getMobileOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        // No telephony service and a null operator name both become the empty string.
        return name == null ? "" : name;
    }

    /** MAC address of the wlan interface as "aa:bb:cc:dd:ee:ff", "" when it cannot be read. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is read, in any letter case; with no such
                // interface the loop ends and the method returns the empty string.
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte prints as two lowercase hex digits; a negative byte such as -1
                    // gives "ff", because %x formats a Byte as its unsigned value.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The query parameters of a url ("a?x=1&y=2"), each value url-decoded. */
    public static Bundle parseUrlParams(String url) {
        Bundle params = new Bundle();
        // A null url is treated like one without '?', giving an empty Bundle.
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return params;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty name are skipped, so "a?x=1&y" stores only x; a
            // repeated name keeps its last value.
            if (eq > 0) {
                params.putString(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
