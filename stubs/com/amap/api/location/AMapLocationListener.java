// Stand-in for the AMap location SDK's fix listener (a service that can't be had here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
