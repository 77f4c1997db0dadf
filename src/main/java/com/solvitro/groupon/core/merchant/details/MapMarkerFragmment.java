/*
 * Shows a merchant's location on an AMap 2D map, finds the user's position, and searches bus,
 * driving and walking routes between the two. onCreateView reads the merchant's lat, lng and
 * address from the host activity's intent, then initMap registers this fragment as map, marker,
 * info window, location source and route search listener, and places the end marker. When the map
 * calls activate, a high-accuracy location client starts; the first successful fix in
 * onLocationChanged sets startPoint, stops locating and fires three asynchronous route searches.
 * Each search callback stores its result and error code and labels a radio button with minutes.
 * The walking callback also draws its route, and the show methods redraw the map from the stored
 * fields.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.InfoWindowAdapter;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.BusRouteQuery;
import com.amap.api.services.route.RouteSearch.DriveRouteQuery;
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.RouteSearch.WalkRouteQuery;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.ui.CenterToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取商户地址，进行地图标记
 */
public class MapMarkerFragmment extends BaseFragment implements OnClickListener, AMapLocationListener,
        InfoWindowAdapter, OnMapLoadedListener, OnMarkerClickListener, LocationSource, OnRouteSearchListener {

    /**
     * Hosts the map; its lifecycle calls are forwarded from onCreateView, onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    private MapView mapView;
    private ImageButton locationButton;
    private Button otherMapButton;
    private ImageButton backButton;
    private RadioGroup routeModeGroup;
    /**
     * Hidden by each show method and by the arrow button; the arrow only hides it.
     */
    View routeListLayout;
    private ImageButton routeArrowButton;
    ListView routeList;
    View firstRouteItem;
    ViewPager busInfoPager;

    /**
     * Parsed from the intent before initMap runs, because the end marker, onMapLoaded and the
     * route searches all read it.
     */
    private LatLng endPoint;// 结束点位置

    private MarkerOptions startMarkerOptions;
    private Marker startMarker;
    private Marker endMarker, tempMarker;// 目标点位置
    AMap aMap;

    /**
     * Null until the first successful fix, so the location button does nothing before then.
     */
    private LatLng startPoint;

    /**
     * Created in activate and destroyed and nulled in deactivate, so a later activate builds a new
     * client.
     */
    private com.amap.api.location.AMapLocationClient locationClient;
    private com.amap.api.location.AMapLocationClientOption locationOption;
    private LocationSource.OnLocationChangedListener locationChangedListener;

    private RouteSearch routeSearch;
    private FromAndTo fromAndTo;

    /**
     * Replaced by the intent's address extra; used as the end marker's snippet and as the query of
     * the geo link.
     */
    private String address = "";
    private String extraText = "";

    /**
     * Each result and code pair is written only by its search callback and read by the matching
     * show method; 0 means success. Before a callback arrives the code reads 0 and the result is
     * null, so that show method takes the no-route toast path.
     */
    private WalkRouteResult walkRouteResult;
    BusRouteResult busRouteResult;
    DriveRouteResult driveRouteResult;
    private int walkRouteCode;
    int busRouteCode;
    int driveRouteCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_map_marker, container, false);
        mapView = (MapView) rootView.findViewById(R.id.map_marker);
        // The saved state is passed on so the map view can restore itself.
        mapView.onCreate(savedInstanceState);
        locationButton = (ImageButton) rootView.findViewById(R.id.map_marker_location);
        otherMapButton = (Button) rootView.findViewById(R.id.map_marker_other_map);
        backButton = (ImageButton) rootView.findViewById(R.id.id_map_marker_back);
        routeList = (ListView) rootView.findViewById(R.id.id_map_route_list);
        firstRouteItem = rootView.findViewById(R.id.id_map_route_first_item);
        routeListLayout = rootView.findViewById(R.id.id_map_route_list_layout);
        busInfoPager = (ViewPager) rootView.findViewById(R.id.id_map_bus_info_pager);
        // Width is screen width minus 100, taken as pixels by LayoutParams (a 1080 screen gives
        // 980); height is 110 dp converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.screenWidth - 100,
                DensityUtil.dip2px(110));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = DensityUtil.dip2px(10);
        // Centres the pager with a 10 dp bottom margin; gravity and margin take effect inside a
        // LinearLayout parent.
        busInfoPager.setLayoutParams(layoutParams);
        routeArrowButton = (ImageButton) rootView.findViewById(R.id.id_map_route_list_arrow);
        routeModeGroup = (RadioGroup) rootView.findViewById(R.id.id_map_route_radiogroup);

        locationButton.setOnClickListener(this);
        otherMapButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        routeArrowButton.setOnClickListener(this);
        routeModeGroup.setOnCheckedChangeListener(new MapModeListener(this));

        // The lat and lng extras must be present and numeric, otherwise Double.valueOf throws and
        // the view is never created.
        Intent intent = getActivity().getIntent();
        if (intent != null) {// 初始化目标点位置
            endPoint = new LatLng(Double.valueOf(intent.getStringExtra("lat")), Double.valueOf(intent
                    .getStringExtra("lng")));
            address = intent.getStringExtra("address");
        }

        // Runs after the intent is read, because initMap places the end marker at endPoint.
        if (aMap == null) {
            aMap = mapView.getMap();
            initMap();
        }

        return rootView;
    }

    private void initMap() {
        // The map loaded callback centres on the merchant once tiles are ready.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        addEndMarker();
        // Location goes through this fragment's activate and deactivate instead of the map's
        // built-in provider.
        aMap.setLocationSource(this);// 设置自定义定位层
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 隐藏高德默认定位按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        // The route search reports to onBusRouteSearched, onDriveRouteSearched and
        // onWalkRouteSearched.
        routeSearch = new RouteSearch(getActivity());
        routeSearch.setRouteSearchListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.id_map_marker_back:
            getActivity().finish();
            break;
        case R.id.map_marker_other_map:// 调取其他地图
            try {
                // Builds a geo URI with the merchant coordinates and the address as query; if no
                // app handles it, startActivity throws and the catch shows a toast asking the user
                // to check that another map app is installed.
                Uri uri = Uri.parse("geo:" + endPoint.latitude + "," + endPoint.longitude + "?q=" + address);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            } catch (Exception e) {
                CenterToast.makeCenterToast(getActivity(), "请检查是否安装其他地图软件", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            break;
        case R.id.map_marker_location:
            // Centres on the user's fix at zoom 15.
            if (startPoint != null)
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(startPoint, 15));
            break;
        case R.id.id_map_route_list_arrow://关闭路线详情
            if (routeListLayout.isShown())
                routeListLayout.setVisibility(View.GONE);
            break;

        default:
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client when the fragment pauses.
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns a fixed layout that does not read the marker.
        return getActivity().getLayoutInflater().inflate(R.layout.customview_marker_info_contents, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a new view on each call and shows the marker's snippet, which is the address
        // for the end marker; the start marker has no snippet.
        View view = getActivity().getLayoutInflater().inflate(R.layout.map_marker_info_window, null);
        TextView infoTextView = (TextView) view.findViewById(R.id.map_marker_window_info);
        infoTextView.setText(marker.getSnippet());
        return view;
    }

    @Override
    public void onMapLoaded() {
        // Zoom 15 centred on the merchant, matching the zoom of the location button.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(endPoint, 15));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker click handling in place.
        return false;
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            // Releases the client so it stops delivering fixes.
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 定位成功返回位置信息
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Failed fixes are ignored; the client keeps running and tries again.
        if (amapLocation == null || amapLocation.getErrorCode() != 0) {
            return;
        }
        startPoint = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        addStartMarker();
        if (locationClient != null) {
            // Stopping after the first good fix means the three route searches are sent once.
            locationClient.stopLocation();
        }

        // The search API takes LatLonPoint, so both LatLng values are converted.
        fromAndTo = new FromAndTo(new LatLonPoint(startPoint.latitude, startPoint.longitude), new LatLonPoint(
                endPoint.latitude, endPoint.longitude));

        // 公交线路查询
        BusRouteQuery busQuery = new BusRouteQuery(fromAndTo, RouteSearch.BusDefault, amapLocation.getCityCode(), 1);
        routeSearch.calculateBusRouteAsyn(busQuery);
        // 驾车路线查询
        DriveRouteQuery driveQuery = new DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
        routeSearch.calculateDriveRouteAsyn(driveQuery);
        // 步行路线查询
        WalkRouteQuery walkQuery = new WalkRouteQuery(fromAndTo, RouteSearch.WalkDefault);
        // The three searches run asynchronously, so their callbacks may arrive in any order.
        routeSearch.calculateWalkRouteAsyn(walkQuery);

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // Builds the client only once; a second activate while one exists just swaps the listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);// 设置定位监听
            locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);// 设置为高精度定位模式
            locationClient.setLocationOption(locationOption);// 设置定位参数
            locationClient.startLocation();// 开始定位
        }
    }

    final void addEndMarker() {
        // Draggable end marker whose snippet is the address shown in the info window.
        endMarker = aMap
                .addMarker(new MarkerOptions()
                        .position(endPoint)
                        .snippet(address)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_end)).draggable(true));
        // Called again after every aMap.clear(), so the info window is reopened each time; any
        // failure is only printed so map setup continues.
        try {
            endMarker.showInfoWindow();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    final void addStartMarker() {
        // Builds fresh options each time and replaces startMarker with the new marker.
        startMarkerOptions = new MarkerOptions();
        startMarkerOptions.position(startPoint);
        startMarkerOptions.draggable(true);
        startMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_start));
        // Anchor 0.5, 0.5 centres the icon on the user's position.
        startMarkerOptions.anchor(0.5f, 0.5f);
        startMarker = aMap.addMarker(startMarkerOptions);
    }

    final void showWalkRoute() {
        // Walking shows the first-step row and hides the bus pager and the step list.
        busInfoPager.setVisibility(View.GONE);
        routeListLayout.setVisibility(View.GONE);
        // Code 0 is success, 27 gives a network error toast, 32 a parameter error toast, and any
        // other code a location error toast.
        if (walkRouteCode == 0) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null && walkRouteResult.getPaths().size() > 0) {
                // Only the first path is used, and its first step must exist.
                WalkPath walkPath = walkRouteResult.getPaths().get(0);
                ImageView routeImageView = (ImageView) firstRouteItem.findViewById(R.id.id_toute_item_direction_icon);
                ImageView spaceImageView = (ImageView) firstRouteItem.findViewById(R.id.id_route_space);// spaceImage
                spaceImageView.setVisibility(View.GONE);
                TextView titleTextView = (TextView) firstRouteItem.findViewById(R.id.id_route_item_title);
                TextView detailTextView = (TextView) firstRouteItem.findViewById(R.id.id_route_item_distance);
                String action = walkPath.getSteps().get(0).getAction();
                if (action != null) {
                    // Slight turns are checked before plain turns because the slight-left text
                    // contains the turn-left text; an action containing the slight-left text gets
                    // the left-side icon, not the full left icon. A null or unmatched action gets
                    // the straight icon.
                    if (action.contains("偏左转") || action.contains("左前方")) {
                        routeImageView.setImageResource(R.drawable.ic_route_turn_left_side);
                    } else if (action.contains("偏右转") || action.contains("右前方")) {
                        routeImageView.setImageResource(R.drawable.ic_route_turn_right_side);
                    } else if (action.contains("左转")) {
                        routeImageView.setImageResource(R.drawable.ic_route_turn_left);
                    } else if (action.contains("右转")) {
                        routeImageView.setImageResource(R.drawable.ic_route_turn_right);
                    } else {
                        routeImageView.setImageResource(R.drawable.ic_route_straight);
                    }
                } else
                    routeImageView.setImageResource(R.drawable.ic_route_straight);
                titleTextView.setText(walkPath.getSteps().get(0).getInstruction());
                // The float distance is cast to int, so 12.7 shows as 12 m.
                detailTextView.setText((int) walkPath.getSteps().get(0).getDistance() + " m");
                firstRouteItem.setVisibility(View.VISIBLE);
                // Tapping the first-step row is handled by MapMarkerClickListener, which is given
                // this fragment.
                firstRouteItem.setOnClickListener(new MapMarkerClickListener(this));
                // The list adapter receives every step, including the one shown in the first row.
                WalkStepAdapter walkStepAdapter = new WalkStepAdapter(walkPath.getSteps());
                routeList.setAdapter(walkStepAdapter);
                // clear removes all markers and overlays, so both markers are added back before
                // the route overlay.
                aMap.clear();
                addStartMarker();
                addEndMarker();
                // Callbacks can arrive after the activity has finished, and the overlay needs the
                // activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(getActivity(), aMap, walkPath,
                        walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                // The overlay is drawn with its node icons, and zoomToSpan fits the camera to the
                // route.
                walkRouteOverlay.removeFromMap();
                walkRouteOverlay.setNodeIconVisibility(true);
                walkRouteOverlay.addToMap();
                walkRouteOverlay.zoomToSpan();
            } else {
                CenterToast.makeCenterToast(getActivity(), "未搜索到路线", Toast.LENGTH_SHORT).show();
            }
        } else if (walkRouteCode == 27) {
            CenterToast.makeCenterToast(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
        } else if (walkRouteCode == 32) {
            CenterToast.makeCenterToast(getActivity(), "参数值异常", Toast.LENGTH_SHORT).show();
        } else {
            CenterToast.makeCenterToast(getActivity(), "定位异常", Toast.LENGTH_SHORT).show();
        }
    }

    void showBusRoute() {
        // Bus mode shows only the pager and hides the list and the first-step row.
        routeListLayout.setVisibility(View.GONE);
        firstRouteItem.setVisibility(View.GONE);
        if (busRouteCode == 0) {
            if (busRouteResult != null && busRouteResult.getPaths() != null && busRouteResult.getPaths().size() > 0) {
                BusPath busPath = busRouteResult.getPaths().get(0);
                List<BusStep> busSteps = busPath.getSteps();
                // Pages are built from the first path's steps; the adapter also receives this
                // fragment.
                BusRoutePagerAdapter busRoutePagerAdapter = new BusRoutePagerAdapter(this, busSteps, busPath);

                busInfoPager.setAdapter(busRoutePagerAdapter);
                Method method;
                try {
                    // NoSuchMethodException is swallowed silently; the other reflection errors are
                    // only printed.
                    method = this.getClass().getMethod("setLayerType", int.class, Paint.class);
                    method.invoke(getActivity(), 1, null);
                } catch (NoSuchMethodException e) {
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                busInfoPager.setCurrentItem(0);
                // Keeps up to 3 pages on each side and puts 20 pixels between pages.
                busInfoPager.setOffscreenPageLimit(3);
                busInfoPager.setPageMargin(20);
                busInfoPager.setVisibility(View.VISIBLE);

                // Same redraw order as walking: clear, both markers, then the overlay.
                aMap.clear();
                addStartMarker();
                addEndMarker();
                BusRouteOverlay busRouteOverlay = new BusRouteOverlay(getActivity(), aMap, busPath,
                        busRouteResult.getStartPos(), busRouteResult.getTargetPos());
                busRouteOverlay.removeFromMap();
                busRouteOverlay.addToMap();
                busRouteOverlay.zoomToSpan();
            } else {
                CenterToast.makeCenterToast(getActivity(), "未搜索到路线", Toast.LENGTH_SHORT).show();
            }
        } else if (busRouteCode == 27) {
            CenterToast.makeCenterToast(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
        } else if (busRouteCode == 32) {
            CenterToast.makeCenterToast(getActivity(), "参数值异常", Toast.LENGTH_SHORT).show();
        } else {
            CenterToast.makeCenterToast(getActivity(), "定位异常", Toast.LENGTH_SHORT).show();
        }
    }

    void showDriveRoute() {
        // Driving hides all three route panels and shows only the overlay.
        routeListLayout.setVisibility(View.GONE);
        busInfoPager.setVisibility(View.GONE);
        firstRouteItem.setVisibility(View.GONE);

        if (driveRouteCode == 0) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                aMap.clear();
                addStartMarker();
                addEndMarker();
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(getActivity(), aMap, drivePath,
                        driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
            } else {
                CenterToast.makeCenterToast(getActivity(), "未搜索到路线", Toast.LENGTH_SHORT).show();
            }
        } else if (driveRouteCode == 27) {
            CenterToast.makeCenterToast(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
        } else if (driveRouteCode == 32) {
            CenterToast.makeCenterToast(getActivity(), "参数值异常", Toast.LENGTH_SHORT).show();
        } else {
            CenterToast.makeCenterToast(getActivity(), "定位异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errCode) {
        walkRouteResult = result;
        // The code is stored even when it signals failure, so showWalkRoute can pick the right
        // toast.
        walkRouteCode = errCode;
        if (errCode == 0) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                WalkPath walkPath = result.getPaths().get(0);
                RadioButton routeByWalk = (RadioButton) routeModeGroup.getChildAt(2);
                // Duration is divided by 60 with integer division, so 754 shows as 12 minutes;
                // child 2 of the radio group must be the walking button.
                routeByWalk.setText(walkPath.getDuration() / 60 + "分钟");
            } else {
                RadioButton routeByWalk = (RadioButton) routeModeGroup.getChildAt(2);
                routeByWalk.setText("未知");
            }
        } else {
            RadioButton routeByWalk = (RadioButton) routeModeGroup.getChildAt(2);
            routeByWalk.setText("未知");
        }
        // Walking is the only mode drawn as soon as its search returns; bus and driving wait for
        // showBusRoute or showDriveRoute.
        showWalkRoute();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errCode) {
        busRouteResult = result;
        busRouteCode = errCode;
        if (errCode == 0) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                BusPath busPath = result.getPaths().get(0);
                RadioButton routeByBus = (RadioButton) routeModeGroup.getChildAt(1);
                // Same label rule on child 1, the bus button.
                routeByBus.setText(busPath.getDuration() / 60 + "分钟");

            } else {
                RadioButton routeByBus = (RadioButton) routeModeGroup.getChildAt(1);
                routeByBus.setText("未知");
            }
        } else {
            RadioButton routeByBus = (RadioButton) routeModeGroup.getChildAt(1);
            routeByBus.setText("未知");
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errCode) {
        driveRouteResult = result;
        driveRouteCode = errCode;
        if (errCode == 0) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                DrivePath drivePath = result.getPaths().get(0);
                RadioButton routeByDrive = (RadioButton) routeModeGroup.getChildAt(0);
                // Same label rule on child 0, the driving button.
                routeByDrive.setText(drivePath.getDuration() / 60 + "分钟");
            } else {
                RadioButton routeByDrive = (RadioButton) routeModeGroup.getChildAt(0);
                routeByDrive.setText("未知");
            }
        } else {
            RadioButton routeByDrive = (RadioButton) routeModeGroup.getChildAt(0);
            routeByDrive.setText("未知");
        }

    }

    /**
     * Wraps a single bus step in a list, so it always shows one row.
     */
    final class BusStepAdapter extends BaseAdapter {

        List<BusStep> steps = new ArrayList<BusStep>();

        public BusStepAdapter(BusStep busStep) {
            steps.add(busStep);
        }

        @Override
        public final int getCount() {
            return steps.size();
        }

        @Override
        public final Object getItem(int position) {
            return steps.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when available, otherwise inflates the shared route row
            // layout.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_map_route_list, null);
            }
            ImageView routeImageView = (ImageView) convertView.findViewById(R.id.id_toute_item_direction_icon);
            ImageView spaceImageView = (ImageView) convertView.findViewById(R.id.id_route_space);// spaceImage
            TextView titleTextView = (TextView) convertView.findViewById(R.id.id_route_item_title);
            TextView detailTextView = (TextView) convertView.findViewById(R.id.id_route_item_distance);
            // The spacer image is hidden only on the first row.
            if (position == 0) {
                spaceImageView.setVisibility(View.GONE);
            } else
                spaceImageView.setVisibility(View.VISIBLE);

            String title;
            String detail;
            RouteBusLineItem busline = steps.get(position).getBusLine();
            RouteBusWalkItem buswalk = steps.get(position).getWalk();
            // If the step has no bus line or walk part, the exception is caught and the row is
            // returned without new text.
            try {
                title = "乘坐" + busline.getBusLineName();
                // Ride time uses Math.round on seconds divided by 60.0f, so 150 s gives 3, while
                // walk time divides before rounding, so 150 s gives 2.
                detail = "从" + busline.getDepartureBusStation().getBusStationName() + "上车\n" + "经过"
                        + busline.getPassStationNum() + "站， " + "约" + Math.round((busline.getDuration()) / 60.0f) + "分钟"
                        + "\n" + "从" + busline.getArrivalBusStation().getBusStationName() + "下车" + "\n" + "需要步行大约"
                        + Math.round((buswalk.getDuration()) / 60) + "分钟，" + "步行" + buswalk.getDistance() + "米";
                routeImageView.setImageResource(R.drawable.ic_route_straight);
                titleTextView.setText(title);
                detailTextView.setText(detail);
            } catch (Exception e) {
                return convertView;
            }

            return convertView;
        }
    }

    /**
     * Lists every step of a walking path with a turn icon, instruction and distance.
     */
    private final class WalkStepAdapter extends BaseAdapter {

        List<WalkStep> steps = new ArrayList<WalkStep>();

        public WalkStepAdapter(List<WalkStep> lists) {
            // Keeps the passed list itself, which must not be null since getCount reads its size.
            steps = lists;
        }

        @Override
        public final int getCount() {
            return steps.size();
        }

        @Override
        public final Object getItem(int position) {
            return steps.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_map_route_list, null);
            }
            ImageView routeImageView = (ImageView) convertView.findViewById(R.id.id_toute_item_direction_icon);
            ImageView spaceImageView = (ImageView) convertView.findViewById(R.id.id_route_space);// spaceImage
            TextView titleTextView = (TextView) convertView.findViewById(R.id.id_route_item_title);
            TextView detailTextView = (TextView) convertView.findViewById(R.id.id_route_item_distance);
            if (position == 0) {
                spaceImageView.setVisibility(View.GONE);
            } else
                spaceImageView.setVisibility(View.VISIBLE);
            // Same icon rules as the first-step row in showWalkRoute, with slight turns checked
            // first.
            String action = steps.get(position).getAction();
            if (action != null) {
                if (action.contains("偏左转") || action.contains("左前方")) {
                    routeImageView.setImageResource(R.drawable.ic_route_turn_left_side);
                } else if (action.contains("偏右转") || action.contains("右前方")) {
                    routeImageView.setImageResource(R.drawable.ic_route_turn_right_side);
                } else if (action.contains("左转")) {
                    routeImageView.setImageResource(R.drawable.ic_route_turn_left);
                } else if (action.contains("右转")) {
                    routeImageView.setImageResource(R.drawable.ic_route_turn_right);
                } else {
                    routeImageView.setImageResource(R.drawable.ic_route_straight);
                }
            } else {
                routeImageView.setImageResource(R.drawable.ic_route_straight);
            }
            titleTextView.setText(steps.get(position).getInstruction());
            // Distance is truncated to whole metres.
            detailTextView.setText((int) steps.get(position).getDistance() + " m");
            return convertView;
        }

    }

}
