package com.google.ads;

/**
 * Stand-in for the outside AdMob SDK's ad type: no network, no ads shown, no callbacks fired.
 */
public interface Ad {
}
