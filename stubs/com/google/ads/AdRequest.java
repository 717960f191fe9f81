package com.google.ads;

/**
 * Stand-in for the outside AdMob SDK's request: no network, no ads shown, no callbacks fired.
 */
public class AdRequest {
	public AdRequest() {
	}

	/** Why no ad came; the stand-in never reports one. */
	public enum ErrorCode {
	}
}
