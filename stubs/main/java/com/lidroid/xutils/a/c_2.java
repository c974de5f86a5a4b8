package com.lidroid.xutils.a;

/**
 * Stand-in for the image loader library: a display config.
 */
public class c_2 {
}
