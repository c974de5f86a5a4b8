package com.facebook.ads;

/**
 * Stand-in for the ad network SDK (not rebuilt): an ad.
 */
public interface Ad {
}
