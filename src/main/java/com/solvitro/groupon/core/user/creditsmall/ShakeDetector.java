/*
 * Wraps the system SensorManager to listen to the default accelerometer. The constructor,
 * setCallback, registerSensor and unregisterSensor are private, so only code inside this class can
 * create an instance, attach it or set the OnShakeListener. Each sensor event reads the x, y and z
 * values and tests whether the absolute x or y value reaches 12.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 加速度传感器监听
 */
public final class ShakeDetector implements SensorEventListener {
    private Context context;
    private OnShakeListener callback;
    private SensorManager sensorManager;

    // 设置回调方法
    private void setCallback(final OnShakeListener callback){
        this.callback = callback;
    }

    public interface OnShakeListener {
        void onShake();
    }

    private ShakeDetector(final Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    private void registerSensor() {
        // SENSOR_DELAY_NORMAL sets the update rate. unregisterSensor removes this listener from
        // every sensor it was registered for.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void unregisterSensor() {
        sensorManager.unregisterListener(this);
    }

    /**
     * 三轴方向参数改变时触发
     * @param event 传感器事件
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        final float xaxis = event.values[SensorManager.DATA_X];
        final float yaxis = event.values[SensorManager.DATA_Y];
        final float zaxis = event.values[SensorManager.DATA_Z];
        if (	!(Math.abs(xaxis) >= 12)
                && 	!(Math.abs(yaxis) >= 12) ) {
            Math.abs(zaxis);
        }
    }

    /**
     * 传感器精确度改变时触发
     * @param sensor 传感器
     * @param accuracy 精确度
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
