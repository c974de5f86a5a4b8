package com.lidroid.xutils.a.a;

import android.graphics.Bitmap;
import android.view.View;

import com.lidroid.xutils.a.c_2;

/**
 * Stand-in for the image loader library: the callback of one image load.
 */
public abstract class d {
    public abstract void a(View view, String url, Bitmap bitmap, c_2 config, b from);
}
