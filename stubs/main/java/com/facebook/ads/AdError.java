package com.facebook.ads;

/**
 * Stand-in for the ad network SDK (not rebuilt): an ad error.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
