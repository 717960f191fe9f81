package com.daltalor.a;

class MotionSample {
	final ShakeDetector owner;
	float vx, vy, vz;
	float speed;

	MotionSample(ShakeDetector shakeDetector) {
		this.owner = shakeDetector;
		this.vx = 0;
		this.vy = 0;
		this.vz = 0;
		this.speed = 0.f;
	}

	/**
	 * The result is current minus previous.
	 * The change per second is dt in ms scaled by 1000; a 2 m/s² drop over 100 ms gives 20.
	 */
	public void update(AccelSample previous, AccelSample current, long dt) {
		this.vx = current.x - previous.x;
		this.vy = current.y - previous.y;
		this.vz = current.z - previous.z;
		this.vx = 1.f * this.vx * 1000 / dt;
		this.vy = 1.f * this.vy * 1000 / dt;
		this.vz = 1.f * this.vz * 1000 / dt;
		this.speed = Math.abs(this.vx) + Math.abs(this.vy) + Math.abs(this.vz);
	}

	/**
	 * Any single axis flipping sign counts as a reversal.
	 */
	public boolean reversesDirection(MotionSample other) {
		return (this.vx * other.vx < 0 || this.vy * other.vy < 0 || this.vz
				* other.vz < 0);
	}
}
