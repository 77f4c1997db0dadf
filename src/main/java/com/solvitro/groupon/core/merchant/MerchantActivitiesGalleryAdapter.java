/*
 * Shows merchant activity images in a Gallery. When there are two or more activities it loops them
 * by reporting a huge item count and folding each position back into the list with modulo. Every
 * row is inflated from one layout at a fixed 100dp height, and its image is loaded through the
 * shared ImageLoader. The public activities list is the only data source, and both getCount and
 * getView read it on each call.
 */
package com.solvitro.groupon.core.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.bean.common.CategoryPageData;
import com.solvitro.groupon.common.util.ImageLoader;

import java.util.ArrayList;

public final class MerchantActivitiesGalleryAdapter extends BaseAdapter {

    /**
     * Public and mutable. Whatever a caller puts here is what getCount and getView see, so a
     * caller that changes it directly must notify the adapter itself.
     */
    public ArrayList<CategoryPageData.ActivityItem> activities = new ArrayList<>();
    private Context context;

    public MerchantActivitiesGalleryAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Clears first and then copies the given items, so the adapter keeps its own list rather than
     * the caller's, then redraws.
     */
    private void setActivities(ArrayList<CategoryPageData.ActivityItem> activities) {
        this.activities.clear();
        this.activities.addAll(activities);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null or empty list gives 0 rows. A single item gives 1 row, so that one image is not
        // repeated.
        if (activities != null && activities.size() > 0) {
            if (activities.size() == 1) {
                return 1;
            } else {
                // More than one item: report an endless count so the gallery loops.
                return Integer.MAX_VALUE;
            }
        } else {
            return 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        // Returns no item object; callers must read activities themselves.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // With looping, the id is the raw position, which can be far larger than the list size.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // With no activities, convertView is returned as given, which may be null.
        if (activities != null && activities.size() > 0) {
            if (convertView == null) {
                // Inflated with a null parent, so the layout params are set by hand on the next
                // line.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant_activities, null);
                // Full width by 100dp, converted to pixels for the current screen density.
                convertView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, DensityUtil.dip2px(context, 100.0f)));
            }
            // Folds a looped position back into the list: with 3 activities, position 7 maps to 7
            // % 3 = 1, while positions 0 to 2 are used as they are.
            int realPosition = position >= activities.size() ? position % activities.size() : position;
            CategoryPageData.ActivityItem item = activities.get(realPosition);
            ImageView iv = (ImageView) convertView.findViewById(R.id.activities_item_img);
            ImageLoader.getInstance().displayImage(item.activityImage, iv);
        }
        return convertView;
    }
}
