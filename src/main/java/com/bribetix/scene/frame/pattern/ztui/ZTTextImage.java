/*
 * A TextView whose title and icon are both set from resource ids.
 */
package com.bribetix.scene.frame.pattern.ztui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with an icon above it.
 */
public class ZTTextImage extends TextView
{

    public ZTTextImage(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public void setTitle(int res)
    {
        setText(res);
    }

    public void setIcon(int res)
    {
        // The icon goes in the top slot at its intrinsic size; 0 leaves the other sides empty.
        setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
    }
}
