/*
 * Callback that ShakeListener invokes when it detects a shake, no more than once per second.
 */
package com.daltalor.a;

public interface OnShakeListener {
	void onShake();
}
