// Stand-in for the AMap location client (a device and network service that can't be had here).
// The position comes from system properties, default Guangzhou (the app's own default city):
//   amap.location.lat (23.129163), amap.location.lng (113.264435), amap.location.city (广州市),
//   amap.location.citycode (020), amap.location.desc (广东省 广州市 越秀区 府前路 1号: the address
//   in words separated by spaces), amap.location.error (0; another code reports a failed fix).
package com.amap.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** Reports a fix to its listener on the main thread once started: once, or every interval until stopped. */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener == null) return;
            if (!option.onceLocation) handler.postDelayed(this, Math.max(option.interval, 1000));
            listener.onLocationChanged(locate());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation fix = new AMapLocation("lbs");
        fix.errorCode = Integer.parseInt(System.getProperty("amap.location.error", "0"));
        if (fix.errorCode != 0) {
            fix.errorInfo = "location failed";
            return fix;
        }
        fix.setLatitude(Double.parseDouble(System.getProperty("amap.location.lat", "23.129163")));
        fix.setLongitude(Double.parseDouble(System.getProperty("amap.location.lng", "113.264435")));
        fix.setTime(System.currentTimeMillis());
        fix.setAccuracy(30f);
        fix.city = System.getProperty("amap.location.city", "广州市");
        fix.cityCode = System.getProperty("amap.location.citycode", "020");
        if (option.needAddress) {
            String desc = System.getProperty("amap.location.desc", "广东省 广州市 越秀区 府前路 1号");
            fix.address = desc.replace(" ", "");
            Bundle extras = new Bundle();
            extras.putString("desc", desc);
            fix.setExtras(extras);
        }
        return fix;
    }
}
