package com.lidroid.xutils.a.a;

/**
 * Stand-in for the image loader library: where a bitmap came from.
 */
public enum b {
    a, b, c
}
