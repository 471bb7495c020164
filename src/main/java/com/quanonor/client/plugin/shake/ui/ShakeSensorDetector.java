/*
 * Turns accelerometer readings into shake callbacks: it registers itself with the SensorManager at
 * construction, handles only readings at least 70 ms apart, and calls the ShakeListener when the
 * movement since the previous accepted reading is fast enough. The state kept between readings is
 * the last time and the last x, y and z values.
 */
package com.quanonor.client.plugin.shake.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeSensorDetector implements SensorEventListener {  
	  
	
	// 上次检测时间
	private long lastTime;
    private ShakeListener listener; //在界面中实现了该接口，当有手机摇动时，会进行回调
	private Context context; //activity对象
    private Sensor sensor; //传感器
    private SensorManager sensorManager; 
	/**
	 * All three start at 0, as does lastTime, so the first reading has an interval equal to the
	 * whole clock value and a near-zero rate; it only seeds these values.
	 */
	private float lastX;
	private float lastY;
	private float lastZ;
    
    public ShakeSensorDetector(Context context) {  
        this.context = context;
        registerSensor();
    }  
    
    /**
     * Called by the constructor and again by ShakeActivity after each request; with no
     * SensorManager or no accelerometer nothing is registered.
     */
    public void registerSensor(){
        // 获得传感器管理器  
        sensorManager = (SensorManager) context  
                .getSystemService(Context.SENSOR_SERVICE);  
        // 获得加速度传感器  
        if (sensorManager != null) {
			sensor = sensorManager  
			        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }  
        if (sensor != null) {
			// 注册加速度传感器监听
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);  
		}
    }
  
    public void setListener(ShakeListener listener) {  
        this.listener = listener;  
    }  

    
    public void unregister(){
        sensorManager.unregisterListener(this);  
    }
  
    @Override  
    public void onAccuracyChanged(Sensor sensor, int accuracy) {  
    }  
  
    @Override  
    public void onSensorChanged(SensorEvent event) {  
        // 现在检测时间
        long currentTime = System.currentTimeMillis();  
        // Readings under 70 ms after the last accepted one are dropped without updating the saved
        // values, so each delta spans at least 70 ms.
        long journeyTime = currentTime - lastTime;  
        // 两次检测的时间间隔  
        if (journeyTime < 70) {  
        	//避免检测太频繁
            return;  
        }  
        // 赋值
        lastTime = currentTime;  
        // 获得x,y,z坐标  
        float x = event.values[SensorManager.DATA_X];  
        float y = event.values[SensorManager.DATA_Y];  
        float z = event.values[SensorManager.DATA_Z];  
        // 计算与上次坐标的差值
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        // 保存上次的坐标，以便比较坐标的变换
        lastX = x;
        lastY = y;
        lastZ = z;
        double shakeTotal = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
        // The rate is the change magnitude per millisecond times 10000. Example: deltas of 12, 16
        // and 0 give 20; over 100 ms that is 2000 and fires, but over 200 ms it is only 1000 and
        // does not.
        double shakeGap = shakeTotal / journeyTime * 10000;
        // 摇晃检测，阈值越小越敏感
        if (shakeGap >= 2000) {  
            // The listener must be set before readings arrive, since it is called without a null
            // check.
            listener.onShake();  
        }
    }
}
