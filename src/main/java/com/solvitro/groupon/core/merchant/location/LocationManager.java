package com.solvitro.groupon.core.merchant.location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.solvitro.groupon.base.UserSession;
import com.solvitro.groupon.base.ZzApp;

/**
 * 定位管理类，封装高德定位的操作
 */
public class LocationManager {
    /**
     * Created lazily by getInstance; the class keeps at most one instance for the whole app.
     */
    private static LocationManager instance;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明定位回调监听器
    private LocationReceiver receiver = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption clientOption = null;
    private boolean notStarted = true;  //定位未开始

    /**
     * 获取定位管理类实例
     */
    public static LocationManager getInstance() {
        if(instance == null) {
            synchronized (LocationManager.class) {
                // Checked again inside the lock, so two threads that both saw null still create
                // only one instance.
                if(instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始定位
     */
    public final void startLocation() {
        // Runs on the first call, and again whenever the session city id equals the user bean's
        // cityId; each run builds a new client and receiver, so the getters read the newest
        // receiver.
        if(notStarted || UserSession.getInstance().getCityId().equals(ZzApp.getInstance().getUserBean().cityId)) {
            if(locationClient != null) {
                locationClient.onDestroy();
            }
            //初始化定位
            locationClient = new AMapLocationClient(ZzApp.getAppContext());
            //设置定位回调监听
            receiver = new LocationReceiver();
            locationClient.setLocationListener(receiver);
            //初始化AMapLocationClientOption对象
            clientOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            clientOption.setNeedAddress(true);
            //设置是否只定位一次
            clientOption.setOnceLocation(true);

            if(clientOption.isOnceLocationLatest()) {
                clientOption.setOnceLocationLatest(true);
            }

            //设置是否主动刷新WIFI
            clientOption.setWifiActiveScan(true);
            //设置是否允许模拟位置
            clientOption.setMockEnable(false);
            //设置定位间隔,单位毫秒
            clientOption.setInterval(2000);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(clientOption);
            //启动定位
            locationClient.startLocation();
            // Cleared after start, so later calls skip setup unless the second condition above
            // holds.
            notStarted = false;
        }
    }

    /**
     * 获取纬度数据
     */
    public final double getLatitude() {
        // Call startLocation first; before that receiver is null and this throws
        // NullPointerException.
        return receiver.latitude;
    }

    /**
     * 获取经度数据
     */
    public final double getLongitude() {
        return receiver.longitude;
    }
}
