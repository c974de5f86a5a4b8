package com.facebook.ads;

/**
 * Stand-in for the ad network SDK (not rebuilt): an ad image at a URL.
 */
public class p {
    private final String url;

    public p(String url) {
        this.url = url;
    }

    public String a() {
        return url;
    }
}
