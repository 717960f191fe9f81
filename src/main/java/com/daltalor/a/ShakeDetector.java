/*
 * Holds the accelerometer registration and the sample, motion and timing state that ShakeListener
 * reads and swaps on each event. initialize must run before start, pause or release, since it
 * fetches the sensor manager and creates the listener. start and pause register and unregister
 * that listener, and release also drops the context. The constants set the sampling window, the
 * speed threshold and the minimum gap between shakes.
 */
package com.daltalor.a;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector {
	static final int MIN_TIME_BETWEEN_SHAKES_MILLISECS = 1000;
	static final float MIN_TIME_BETWEEN_SAMPLES_MS = 100;
	static final float MIN_TIME_BETWEEN_MOTION_ANALYSIS = 500;
	static final float SHAKE_STRENGTH = 80;	
	
	private SensorEventListener sensorListener;
	private SensorManager sensorManager;
	Sensor accelerometer;
	long lastSampleTime;

	private String logTag = "shake";
	OnShakeListener listener;

	Context context;

	/**
	 * Two sample and two motion objects are reused by swapping, so events allocate nothing.
	 */
	AccelSample nextSample = new AccelSample(this);
	AccelSample lastSample = new AccelSample(this);
	MotionSample lastMotion = new MotionSample(this);
	MotionSample motion = new MotionSample(this);

	long eventTime;
	float shakeStrength = 0.f;
	long lastShakeFired = 0;

	public void start() {
		sensorManager.registerListener(sensorListener, accelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void initialize(Context context) {
		this.context = context;
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		lastSampleTime = 0;
		sensorListener = new ShakeListener(this);
	}

	public void setListener(OnShakeListener listener) {
		this.listener = listener;
	}

	public void pause() {
		sensorManager.unregisterListener(sensorListener, accelerometer);
	}

	public void release() {
		sensorManager.unregisterListener(sensorListener, accelerometer);
		context = null;
	}


}
