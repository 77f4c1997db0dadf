/*
 * Feeds a ViewPager with one page per bus step of an AMap bus route. Each page shows the line
 * name, the bracketed part of that name, and a duration and walking summary. The fragment supplies
 * the layout inflater. A tap on a page goes through BusRouteClickListener, which uses the page
 * index to load the matching step of busPath into the fragment's route list.
 */
package com.solvitro.groupon.core.merchant.details;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.solvitro.customer.R;

import java.util.List;

final class BusRoutePagerAdapter extends PagerAdapter {
    final BusPath busPath;
    final MapMarkerFragmment fragment;
    /**
     * This is a raw List of BusStep objects, and instantiateItem casts each element as it reads
     * it.
     */
    final List routeSteps;

    BusRoutePagerAdapter(MapMarkerFragmment mapMarkerFragmment, List list, BusPath busPath2) {
        this.fragment = mapMarkerFragmment;
        this.routeSteps = list;
        this.busPath = busPath2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final int getCount() {
        // There is one page fewer than there are steps; with four steps, pages 0 to 2 are built.
        return this.routeSteps.size() - 1;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((View) obj);
    }

    @Override
    public final int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is destroyed and rebuilt whenever
        // notifyDataSetChanged runs.
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // The page is inflated without a parent and is added to the pager only after binding
        // succeeds.
        View inflate = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.item_map_route_bus_list, null);
        try {
            TextView textView = (TextView) inflate.findViewById(R.id.id_route_bus_title);
            TextView textView2 = (TextView) inflate.findViewById(R.id.id_route_bus_info);
            TextView textView3 = (TextView) inflate.findViewById(R.id.id_route_bus_duration);
            BusStep busStep = (BusStep) this.routeSteps.get(i);
            String busLineName = busStep.getBusLine() != null ? busStep.getBusLine().getBusLineName() : null;
            if (busLineName != null) {
                String[] nameParts = busLineName.split("\\(");
                String str = nameParts[0];
                String str2 = nameParts.length > 1 ? nameParts[1] : null;
                if (str2 != null) {
                    // Drops the last character, the closing bracket, so "North Gate)" becomes
                    // "North Gate".
                    str2 = str2.substring(0, str2.length() - 1);
                }
                textView.setText(str);
                textView2.setText(str2);
                // The duration is divided by 60 as whole minutes, so 1530 becomes 25. The walking
                // distance follows in meters.
                textView3.setText(((int) busStep.getBusLine().getDuration()) / 60 + "分钟 | 步行" + busStep.getWalk().getDistance() + "米");
            }
            // Each page keeps its own index, so a tap loads that page's step.
            inflate.setOnClickListener(new BusRouteClickListener(this, i));
            ((ViewPager) viewGroup).addView(inflate);
        } catch (Exception e) {
            // Any exception during binding is only logged, and the page is then returned without
            // being added to the pager.
            e.printStackTrace();
        }
        return inflate;
    }
}
