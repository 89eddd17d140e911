package com.google.ads;

/**
 * Stand-in for the AdMob ad: an empty marker type passed to the listener callbacks.
 */
public interface Ad {
}
