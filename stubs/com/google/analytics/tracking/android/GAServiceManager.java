package com.google.analytics.tracking.android;

/**
 * Stand-in for the outside Google Analytics v2 dispatcher: no network, nothing sent, no callbacks
 * fired.
 */
public class GAServiceManager {
	private static GAServiceManager instance;

	/** The shared instance. */
	public static GAServiceManager a() {
		if (instance == null)
			instance = new GAServiceManager();
		return instance;
	}

	/**
	 * The period is ignored here.
	 */
	public void setDispatchPeriod(int seconds) {
	}
}
