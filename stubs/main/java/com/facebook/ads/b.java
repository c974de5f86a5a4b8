package com.facebook.ads;

/**
 * Stand-in for the ad network SDK (not rebuilt): an ad error.
 */
public class b {
    private final String message;

    public b(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
