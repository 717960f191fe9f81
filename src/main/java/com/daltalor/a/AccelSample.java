/*
 * Keeps the last accelerometer reading, copied from a sensor event's first three values, for its
 * owning ShakeDetector.
 */
package com.daltalor.a;

import android.hardware.SensorEvent;

/**
 * One accelerometer reading, in m/s² per axis.
 */
class AccelSample {
	final ShakeDetector owner;
	float x, y, z;

	AccelSample(ShakeDetector shakeDetector) {
		this.owner = shakeDetector;
	}

	public void readEvent(SensorEvent event) {
		this.x = event.values[0];
		this.y = event.values[1];
		this.z = event.values[2];
	}
}
