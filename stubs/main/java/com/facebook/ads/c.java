package com.facebook.ads;

/**
 * Stand-in for the ad network SDK (not rebuilt): ad listener (loaded, failed, clicked).
 */
public interface c {
    void a(a_2 ad);

    void a(a_2 ad, b error);

    void b(a_2 ad);
}
