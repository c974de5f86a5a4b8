package com.bribetix.scene.frame.pattern.activity;

import com.bribetix.scene.frame.pattern.ztui.ZTTextImage;

/**
 * Row holder kept in the tag of a share grid cell.
 */
class ShareViewHolder
{

    final ShareAdapter adapter;
    ZTTextImage shareItem;

    ShareViewHolder(ShareAdapter shareadapter)
    {
        super();
        adapter = shareadapter;
    }
}
