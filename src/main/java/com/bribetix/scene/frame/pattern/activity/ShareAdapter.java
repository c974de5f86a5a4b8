/*
 * List adapter for MainActivity's share targets, where position i maps to activity.shareIcons and
 * activity.shareTitles. getCount uses only shareIcons, so shareTitles must have at least as many
 * entries. Each row is a ZTTextImage whose click goes to a ShareItemClickListener for that row's
 * position.
 */
package com.bribetix.scene.frame.pattern.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bribetix.scene.frame.pattern.ztui.ZTTextImage;
import com.bribetix.scene.frame.smallbell.R;

public class ShareAdapter extends BaseAdapter
{

    final MainActivity activity;

    public ShareAdapter(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    public int getCount()
    {
        return activity.shareIcons.size();
    }

    public Object getItem(int i)
    {
        return activity.shareIcons.get(i);
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        ShareViewHolder holder;
        // A recycled row keeps its ShareViewHolder in the view tag, so the inflate and
        // findViewById steps run only for a new row.
        if(view == null)
        {
            view = activity.inflater.inflate(R.layout.item_share_friend, viewgroup, false);
            holder = new ShareViewHolder(this);
            holder.shareItem = (ZTTextImage)view.findViewById(R.id.share);
            view.setTag(holder);
        } else
        {
            holder = (ShareViewHolder)view.getTag();
        }
        holder.shareItem.setTitle(activity.shareTitles.get(i));
        holder.shareItem.setIcon(activity.shareIcons.get(i));
        // A new listener is set on every bind because a recycled row may now stand for a different
        // position.
        holder.shareItem.setOnClickListener(new ShareItemClickListener(this, i));
        return view;
    }
}
