/*
 * Turns accelerometer events into shake callbacks by comparing successive samples stored on
 * ShakeDetector. Events under 100 ms after the last kept sample are dropped, a gap over 500 ms
 * restarts from a new baseline, and anything in between becomes a motion. A shake fires when this
 * motion and the previous one both exceed speed 80, reverse on some axis, and more than 1000 ms
 * have passed since the last shake.
 */
package com.daltalor.a;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class ShakeListener implements SensorEventListener {
	final ShakeDetector detector;

	ShakeListener(ShakeDetector shakeDetector) {
		this.detector = shakeDetector;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor == this.detector.accelerometer) {
			this.detector.eventTime = System.currentTimeMillis();
			long milisinceLastSample = this.detector.eventTime
					- this.detector.lastSampleTime;
			// After a long pause, the stale lastMotion is cleared so it cannot pair with the next motion.
			if (milisinceLastSample > ShakeDetector.MIN_TIME_BETWEEN_MOTION_ANALYSIS) {
				this.detector.lastSampleTime = this.detector.eventTime;
				this.detector.lastSample.readEvent(event);
				this.detector.lastMotion.speed = 0;
			} else if (milisinceLastSample >= ShakeDetector.MIN_TIME_BETWEEN_SAMPLES_MS) {
				this.detector.lastSampleTime = this.detector.eventTime;

				this.detector.nextSample.readEvent(event);

				this.detector.motion.update(this.detector.lastSample,
						this.detector.nextSample, milisinceLastSample);

				// a shake is two fast motions in opposite directions
				if (this.detector.motion.speed > ShakeDetector.SHAKE_STRENGTH
						&& this.detector.lastMotion.speed > ShakeDetector.SHAKE_STRENGTH
						&& this.detector.motion
								.reversesDirection(this.detector.lastMotion)
						&& this.detector.eventTime
								- this.detector.lastShakeFired > ShakeDetector.MIN_TIME_BETWEEN_SHAKES_MILLISECS
						&& null != this.detector.listener) {
					this.detector.listener.onShake();
					this.detector.lastShakeFired = this.detector.eventTime;
				}
				// The swap makes this motion and sample the previous ones for the next event and
				// reuses the old objects as scratch.
				MotionSample tmpMotion = this.detector.lastMotion;
				this.detector.lastMotion = this.detector.motion;
				this.detector.motion = tmpMotion;
				
				AccelSample tmpSample = this.detector.lastSample;
				this.detector.lastSample = this.detector.nextSample;
				this.detector.nextSample = tmpSample;
			}
		}
	}
}
