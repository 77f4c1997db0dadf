/*
 * Shows an AMap map with merchant markers and a slide-up shop list, and lets the user search by
 * keyword or draw a walking route to a merchant. onCreateView binds the views and then runs
 * initMap, initSearchBar and initShopList. The map's location source starts a location client in
 * activate, and onLocationChanged centres the camera and adds the start marker. A drag on the map
 * calls requestNearbyMerchants, whose reply with request id 5121 redraws merchant markers and
 * fills the list. A keyword goes out on the event bus as type 1841 under "map_search", and events
 * of type 1842 from that source replace the markers with shop markers. Whenever the map is
 * cleared, the selection fields are reset with it.
 */
package com.solvitro.groupon.core.merchant.map;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.base.UserSession;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.bean.response.SearchShopData;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.common.util.NetworkUtils;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.ui.CenterToast;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;

/**
 * MapSearchFragment is an important function to search merchants
 * including map search merchant and shop module search
 */
public class MapSearchFragment extends BaseFragment implements AMapLocationListener, AMap.OnMapTouchListener,
        AMap.OnMyLocationChangeListener, LocationSource,
        RouteSearch.OnRouteSearchListener, EventListener {

    @Bind(R.id.map_search_merchant)
    MapView mapSearchMerchant;

    /**
     * Set from getActivity() in onCreate and used for inflating and for dp conversions, so it is
     * null before onCreate.
     */
    Context context;
    @Bind(R.id.map_search_bar)
    RelativeLayout mMapSearchBar;
    @Bind(R.id.map_search_edit)
    EditText mMapSearchEdit;
    @Bind(R.id.map_search__but)
    TextView mSearchBut;
    @Bind(R.id.map_shop_list_layout)
    LinearLayout mShopListLayout;

    @Bind(R.id.map_shop_recyclerview)
    UltimateRecyclerView mRecyclerView;
    @Bind(R.id.map_shop_down_arrow)
    ImageView mArrow;
    @Bind(R.id.map_search_list)
    TextView mListBut;

    /**
     * These two fields hold the last values passed to onWalkRouteSearched. showWalkRouteResult
     * reads these stored values instead of taking a result as an argument.
     */
    private RouteSearch routeSearch;
    /**
     * Built by drawWalkRoute: the start is the last located latitude and longitude, and the end is
     * the point passed in.
     */
    private RouteSearch.FromAndTo fromAndTo;
    private WalkRouteResult walkRouteResult;
    private int walkRouteErrorCode;
    /**
     * The route overlay currently on the map. showWalkRouteResult removes it before adding a new
     * one, so one route is shown at a time.
     */
    private WalkRouteOverlay shownWalkRouteOverlay;

    /**
     * Taken from the MapView in initMap, so it is null until onCreateView has run.
     */
    AMap aMap;

    /**
     * Created in activate only when null, and destroyed and set to null by releaseLocation, so a
     * later activate builds a fresh client.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Holds the last successful fix. It is the start of walking routes and the target of the
     * location button, and stays 0.0 until the first fix arrives.
     */
    private double longitude;  //经度
    private double latitude;   //纬度
    /**
     * The centre, together with searchRadius, that onTouch sends with a nearby-merchant request
     * after a drag, instead of the touch position.
     */
    double searchLatitude;
    double searchLongitude;

    private LatLng currentLatLng;

    /**
     * The zoom used when centring on a new fix. currentZoom starts at the same value and is reused
     * by the location button.
     */
    private int defaultZoom = 16;
    float currentZoom = defaultZoom;
    int searchRadius;

    /**
     * The last view inflated by addMerchantMarker; each call overwrites it.
     */
    private View markerView;
    /**
     * Holds the single-merchant markers from a merchant reply, or every shop marker from a search
     * event, in the order they were added. focusMerchant searches this list by snippet.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * The last merchant list from reply 5121. addMerchantMarker indexes into this field by
     * position, so it must be assigned before markers are built.
     */
    ArrayList<MapSearchResult.MerchantMapItem> merchants;
    private MarkerOptions startMarkerOptions;
    private Marker startMarker;
    /**
     * The highlighted marker and the type string passed to focusMerchant with it. null and -1 mean
     * nothing is selected.
     */
    Marker selectedMarker;
    int selectedMarkerIndex;
    String selectedSnippet;

    private int touchDownX;
    private int touchDownY;
    /**
     * Becomes true once the pointer moves more than 10 px from the down point. It is cleared when
     * a drag triggers a refresh.
     */
    boolean touchMoved = false;
    boolean firstLocate = true;
    private boolean pendingSlideUp = false;
    private boolean routeDrawn = false; // whether the walk route is being shown
    private boolean searchPending = false;
    /**
     * True while keyword results are on the map. While it is true, drags do not refresh merchants.
     */
    boolean searchResultShown = false;
    /**
     * When true, the back button closes the search instead of leaving the screen.
     */
    public boolean searchMode = false; // check if in search mode
    public boolean shopListExpanded = false; // check if the shop list is expanded
    /**
     * Gates showing the shop list when merchant replies arrive; it starts true.
     */
    private boolean listEnabled = true;

    /**
     * This is evaluated once, when the class initialises, so it keeps whatever
     * DensityUtil.screenWidth held at that moment.
     */
    static final int HALF_SCREEN_WIDTH = DensityUtil.screenWidth / 2;
    private int shopListOffset; // top margin of the collapsed shop list
    /**
     * Pixel values of 10 dp and 16 dp, set in initSearchBar. mediumMargin is the resting end of
     * the search bar animation.
     */
    int smallMargin;
    int mediumMargin;

    /**
     * Created in initSearchBar; closeSearch hides it with animations while it is resumed.
     */
    SearchMapShopFragment shopFragment;
    // shop list adapter
    private MapShopRecyclerAdapter shopAdapter;

    /**
     * Layout params of the search bar and the shop list. shopListParams gets the collapsed top
     * margin in initShopList.
     */
    RelativeLayout.LayoutParams searchBarParams;
    RelativeLayout.LayoutParams shopListParams;

    /**
     * Both animators are built on first use and then reused: start() plays forward and reverse()
     * plays back.
     */
    private ValueAnimator listAnimator;
    private ValueAnimator searchBarAnimator;

    /**
     * The shop list carried by the last search event of type 1842.
     */
    ArrayList<SearchShopData> shopBeans;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Listens for "map_search" events of type 1842. onDestroyView removes the listener with
        // the same source and type.
        EventBus.getInstance().addListener(this, "map_search", 1842);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The views must be bound before the init calls, because all three read the bound fields.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_map_search, container, false);
        ButterKnife.bind(this, view);

        // initMap runs first so that aMap exists before anything draws on the map.
        initMap(savedInstanceState);
        initSearchBar();
        initShopList();

        return view;
    }

    private void initSearchBar() {
        mediumMargin = (int) DensityUtil.dpToPx(context, 16);
        smallMargin = (int) DensityUtil.dpToPx(context, 10);

        shopFragment = new SearchMapShopFragment();

        mMapSearchEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchBarParams = (RelativeLayout.LayoutParams) mMapSearchBar.getLayoutParams();
        // The search button starts fully transparent.
        mSearchBut.setAlpha(0f);
    }

    private void initShopList() {
        // Example: with a 1920 px screen and 50 dp equal to 150 px at 3x density, the collapsed
        // list top is 1770 px.
        shopListOffset = DensityUtil.screenHeight - com.solvitro.groupon.common.util.DensityUtil.dpToPx(context, 50);
        shopListParams = (RelativeLayout.LayoutParams) mShopListLayout.getLayoutParams();
        shopListParams.topMargin = shopListOffset;
        mShopListLayout.setLayoutParams(shopListParams);

        com.marshalchen.ultimaterecyclerview.animators.l alphaInAnimAdapter = new com.marshalchen.ultimaterecyclerview.animators.l();
        alphaInAnimAdapter.setAddDuration(200);
        alphaInAnimAdapter.setRemoveDuration(200);
        mRecyclerView.setItemAnimator(alphaInAnimAdapter);

        // The list height is half the offset. Expanded, the list top sits at offset / 2, so with
        // the 1770 px example it spans 885 px to 1770 px, exactly down to the collapsed line.
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, shopListOffset / 2));
        shopAdapter = new MapShopRecyclerAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(shopAdapter);
    }

    private void initMap(Bundle savedInstanceState) {
        aMap = mapSearchMerchant.getMap();
        mapSearchMerchant.onCreate(savedInstanceState);

        aMap.setOnMapLoadedListener(new MapLoadedListener(this));
        aMap.setOnMarkerClickListener(new MarkerClickListener(this));
        aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        // With this class as the location source and the my-location layer enabled, the map calls
        // activate and deactivate on it.
        aMap.setLocationSource(this);
        // The built-in location and zoom controls are hidden; the map_shop_location button
        // recentres instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMapTouchListener(this);

        // Walking results come back asynchronously through onWalkRouteSearched on this fragment.
        routeSearch = new RouteSearch(getActivity());
        routeSearch.setRouteSearchListener(this);

        aMap.setOnCameraChangeListener(new CameraChangeListener(this));
    }

    /**
     * Does nothing, and shows no message, when no network is available. Otherwise it sends a GET
     * with the centre, the radius and the user's cityId.
     */
    void requestNearbyMerchants(double latitude, double longitude, int radius) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            MapDataLoader loader = MapDataLoader.getInstance();
            com.solvitro.groupon.common.xutils.http.RequestParams params = new com.solvitro.groupon.common.xutils.http.RequestParams();
            params.c("_c", "Zz");
            params.c("_a", "mapMerchant");
            params.c("lat", String.valueOf(latitude));
            params.c("lng", String.valueOf(longitude));
            params.c("radius", String.valueOf(radius));
            params.c("cityId", ZzApp.getInstance().getUserBean().cityId);

            // Request id 5121 is the case that onResponse matches to handle the reply.
            NetworkRequest request = new NetworkRequest(5121,
                    ApiConstants.zzUrl, params, this, loader);
            request.method = HttpRequest.HttpMethod.GET;
            RequestDispatcher.getInstance().dispatch(request);
        }
    }

    /**
     * Rebuilds a marker's icon from a fresh item_map_marker view with the count hidden and the 22
     * x 27 dp single-merchant size, then opens the marker's info window. focusMerchant uses it
     * both to highlight a marker and to restore one.
     */
    void applyMarkerIcon(Marker marker, int iconId) {
        View markerView = LayoutInflater.from(context).inflate(R.layout.item_map_marker, null);
        markerView.findViewById(R.id.map_marker_num).setVisibility(View.GONE);
        ((ImageView) markerView.findViewById(R.id.map_marker_img)).setLayoutParams(new RelativeLayout.LayoutParams(
                com.solvitro.groupon.common.util.DensityUtil.dpToPx(context, 22), com.solvitro.groupon.common.util.DensityUtil.dpToPx(context, 27)));
        ((ImageView) markerView.findViewById(R.id.map_marker_img)).setBackgroundResource(iconId);
        marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
        marker.showInfoWindow();
    }

    private static void doNothing() {
        // do nothing
    }

    @Override
    public void onResume() {
        super.onResume();
        mapSearchMerchant.onResume();
    }

    /**
     * releaseLocation destroys the location client and drops the map's listener, so a new fix
     * needs activate to run again.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapSearchMerchant.onPause();
        releaseLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapSearchMerchant != null) mapSearchMerchant.onDestroy();
        MapDataLoader.getInstance();
        MapDataLoader.resetInstance();
        EventBus.getInstance();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapSearchMerchant.onSaveInstanceState(outState);
    }

    /**
     * The map's listener is stored on every call, but a client is only built and started when none
     * exists. onLocationChanged stops it after the first good fix.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * Places a centre-anchored start icon at currentLatLng, so it depends on a fix having been
     * stored.
     */
    private void addStartMarker() {
        startMarkerOptions = new MarkerOptions();
        startMarkerOptions.position(currentLatLng);
        startMarkerOptions.draggable(true);
        startMarkerOptions.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.ic_map_marker_start));
        startMarkerOptions.anchor(0.5f, 0.5f);
        startMarker = aMap.addMarker(startMarkerOptions);
    }

    /**
     * merchantCount is a string parsed with Integer.valueOf. A non-numeric count throws out of
     * this method, because only the addMarker block is inside the try.
     */
    private void addMerchantMarker(LatLng latLng, int position) {
        int mapMarkerId;
        MarkerOptions options = new MarkerOptions();
        markerView = LayoutInflater.from(context).inflate(R.layout.item_map_marker, null);

        // A count above 1 draws a blue cluster marker with the number shown and a 23 x 35 dp
        // image.
        if (Integer.valueOf(merchants.get(position).merchantCount) > 1) {
            markerView.findViewById(R.id.map_marker_num).setVisibility(View.VISIBLE);
            // counts above 1000 are shown as 999
            String markerNum = merchants.get(position).merchantCount;
            // Example: "5" shows 5 and "1500" shows 999, but "1000" shows 1000 because the test is
            // strictly greater than 1000.
            if (Integer.valueOf(markerNum) > 1000) markerNum = "999";
            ((TextView) markerView.findViewById(R.id.map_marker_num)).setText(markerNum);
            ((ImageView) markerView.findViewById(R.id.map_marker_img)).setLayoutParams(new RelativeLayout.LayoutParams(
                    com.solvitro.groupon.common.util.DensityUtil.dpToPx(context, 23), com.solvitro.groupon.common.util.DensityUtil.dpToPx(context, 35)));
            mapMarkerId = R.drawable.icon_map_marker_blue;
        } else {
            // A single merchant gets a light red icon when verifyStatus is "1" and a dark one
            // otherwise.
            mapMarkerId = merchants.get(position).verifyStatus.equals("1") ? R.drawable.icon_map_marker_light_red : R.drawable.icon_map_marker_dark;
            markerView.findViewById(R.id.map_marker_num).setVisibility(View.GONE);
            ((ImageView) markerView.findViewById(R.id.map_marker_img)).setLayoutParams(new RelativeLayout.LayoutParams(
                    com.solvitro.groupon.common.util.DensityUtil.dpToPx(context, 22), com.solvitro.groupon.common.util.DensityUtil.dpToPx(context, 27)));
        }
        ((ImageView) markerView.findViewById(R.id.map_marker_img)).setBackgroundResource(mapMarkerId);
        options.position(latLng).title(merchants.get(position).merchantName)
                .icon(BitmapDescriptorFactory.fromView(markerView)).draggable(false).anchor(0.5f, 0.5f);

        try {
            Marker marker = aMap.addMarker(options);
            // Only a count of exactly 1 stores the list index as the marker object and the
            // merchantId as the snippet, and adds the marker to the markers list so focusMerchant
            // can find it. Every other count, including 0 or less, gets -1 and is not tracked.
            if (Integer.valueOf(merchants.get(position).merchantCount) == 1) {
                marker.setObject(position);
                marker.setSnippet(merchants.get(position).merchantId);
                markers.add(marker);
            } else {
                marker.setObject(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // stop receiving location changes
    @Override
    public void deactivate() {
        releaseLocation();
    }

    /**
     * Setting the client to null lets the next activate create a new one.
     */
    private void releaseLocation() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapSearchMerchant.onDestroy();
        ButterKnife.unbind(this);
        // Running animators are cancelled as the fragment's views are torn down.
        if (searchBarAnimator != null && searchBarAnimator.isRunning()) {
            searchBarAnimator.cancel();
        }
        if (listAnimator != null && listAnimator.isRunning()) {
            listAnimator.cancel();
        }
        EventBus.getInstance().removeListener(this, "map_search", 1842);
    }

    // map listener method
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that are null or carry a non-zero error code are ignored, and the client keeps
        // trying.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) return;
        // Stopping after the first good fix makes each activation a one-shot location.
        if (locationClient != null) locationClient.stopLocation();

        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();
        currentLatLng = new LatLng(latitude, longitude);

        LatLng latLng;
        // When the user's cityId differs from the UserSession city id, the camera centres on
        // the stored lat/lng strings, which are parsed with Double.valueOf. Otherwise it uses the
        // current fix.
        if (!ZzApp.getInstance().getUserBean().cityId.equals(UserSession.getInstance().getCityId())) {
            latLng = new LatLng(Double.valueOf(ZzApp.getInstance().getUserBean().lat), Double.valueOf(ZzApp.getInstance().getUserBean().lng));
        } else {
            latLng = currentLatLng;
        }

        // clear() removes every marker and overlay, so the selection fields are reset along with
        // it.
        aMap.clear();
        selectedMarker = null;
        selectedMarkerIndex = -1;
        selectedSnippet = null;
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, defaultZoom));
        // The start marker goes at the device fix even when the camera was centred on the stored
        // city coordinates.
        addStartMarker();
    }

    @Override
    public void onMyLocationChange(Location location) {
    }


    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);
        // A non-zero code shows the server message in a snackbar and skips all handling.
        if (response.code != 0) {
            Snackbar.make(mapSearchMerchant, response.message, Snackbar.LENGTH_SHORT).show();
            return;
        }
        switch (response.requestId) {
            case 5121:

                MapSearchResult searchResult = (MapSearchResult) response.data;
                merchants = searchResult.merchants;
                // A null or empty merchant list leaves the markers already on the map in place.
                if (merchants != null && merchants.size() > 0) {
                    refreshMerchantMarkers(merchants);
                }
                // The list appears only when the reply has shops and listEnabled is true. The list
                // button's text colour switches with it.
                if (searchResult.shops.size() > 0 && listEnabled) {
                    mShopListLayout.setVisibility(View.VISIBLE);
                    shopAdapter.replaceItems(searchResult.shops);
                    mListBut.setTextColor(Color.parseColor("#009ff0"));
                } else {
                    mShopListLayout.setVisibility(View.GONE);
                    mListBut.setTextColor(Color.parseColor("#999999"));
                }
                break;
        }
    }

    /**
     * After clearing, it re-adds the start marker and then adds one marker per merchant, passing
     * index i. addMerchantMarker reads the merchants field rather than this parameter; onResponse
     * passes that same field.
     */
    private void refreshMerchantMarkers(ArrayList<MapSearchResult.MerchantMapItem> merchants) {
        aMap.clear();
        selectedMarker = null;
        selectedMarkerIndex = -1;
        selectedSnippet = null;
        markers.clear();
        addStartMarker();

        for (int i = 0; i < merchants.size(); i++) {
            // Coordinates arrive as strings and are parsed with Double.valueOf.
            LatLng latLng = new LatLng(Double.valueOf(merchants.get(i).latitude), Double.valueOf(merchants.get(i).longitude));
            addMerchantMarker(latLng, i);
        }
    }

    // when user clicks and drags the map
    @Override
    public void onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a down event at (100,100) followed by a move to (105,112) gives a
                // vertical distance of 12, which is over 10, so the gesture counts as a drag.
                if (!touchMoved && (Math.abs(touchDownX - event.getX()) > 10 || (Math.abs(touchDownY - event.getY()) > 10))) {
                    touchMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // After a drag, merchants are refreshed unless keyword results or a walking route
                // are on screen. A plain tap never triggers a request.
                if (touchMoved && !searchResultShown && !routeDrawn) {
                    touchMoved = false;
                    requestNearbyMerchants(searchLatitude, searchLongitude, searchRadius);
                    searchResultShown = false;
                }
                break;
        }
    }

    @OnClick({R.id.map_back, R.id.map_search__but, R.id.map_search_clear,
            R.id.map_search_list, R.id.map_shop_slide_top, R.id.map_shop_location})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_back:
                if (searchMode) {
                    closeSearch();
                } else {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.map_search__but:
                performSearch();
                UserActionTracker.getInstance().trackAction("地图：搜索");
                break;
            // Empties the keyword and leaves results mode. If the shop fragment is showing, the
            // bar animates back and the search closes.
            case R.id.map_search_clear:
                mMapSearchEdit.setText("");
                searchResultShown = false;
                mMapSearchEdit.clearFocus();
                if (!shopFragment.isHidden()) {
                    animateSearchBar(false);
                    closeSearch();
                }
                break;
            case R.id.map_search_list:
                toggleShopList();
                UserActionTracker.getInstance().trackAction("地图：列表");
                break;

            // Expanding or collapsing from the list header goes through the same toggle as the
            // list button.
            case R.id.map_shop_slide_top:
                if (shopListExpanded) {
                    pendingSlideUp = true;
                }
                toggleShopList();
                break;
            case R.id.map_shop_location:
                // Recentres on the last device fix, not on the stored city coordinates, at
                // currentZoom.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), currentZoom));
                break;
        }
    }

    private void performSearch() {
        String text = mMapSearchEdit.getText().toString(); // search keyword
        // Text made only of spaces is rejected: "  " becomes "" once spaces are stripped. Other
        // whitespace such as tabs is not stripped.
        if (!TextUtils.isEmpty(text) && text.replaceAll(" ", "").length() > 0) {
            // Sends the keyword as event type 1841. Results are handled by onResponse(EventData)
            // when an event of type 1842 arrives.
            EventBus.getInstance()
                    .dispatchEvent(new EventData("map_search", 1841, text));
        } else {
            Toast toast = Toast.makeText(context, context.getResources()
                    .getString(R.string.notify_text_seach_from_map), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Leaves search mode, hides the keyboard and, if the shop fragment is resumed, hides it with
     * slide-and-fade animations.
     */
    public final void closeSearch() {
        searchMode = false;
        mMapSearchEdit.clearFocus();
        animateSearchBar(false);

        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mMapSearchEdit.getWindowToken(), 0);

        if (shopFragment.isResumed()) {
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                    R.anim.anim_up_alphe_enter, R.anim.anim_down_alphe_out, R.anim.anim_up_alphe_enter, R.anim.anim_down_alphe_out).hide(shopFragment).commit();
        }
    }

    void animateSearchBar(boolean animateIn) {
        // Because the animator is built once, it captures mediumMargin on first use, so it must
        // not run before initSearchBar. Example at 3x density: 48 px to -12 px.
        if (searchBarAnimator == null) {
            // Moves the bar between mediumMargin (16 dp) and -4 dp over 300 ms. animateIn chooses
            // between start() and reverse() on the same animator.
            searchBarAnimator = ValueAnimator.ofInt(new int[]{mediumMargin, -com.solvitro.groupon.common.util.DensityUtil.dpToPx(context, 4)});
            searchBarAnimator.setDuration(300L);
            searchBarAnimator.setInterpolator(new DecelerateInterpolator());
            searchBarAnimator.addUpdateListener(new MapBarAnimationListener(this));
        }
        if (animateIn) {
            searchBarAnimator.start();
        } else {
            searchBarAnimator.reverse();
        }
    }

    /**
     * A new arrow animator running 0 to 180 degrees is made on each call. Collapsing plays it
     * forward and expanding plays it in reverse, and then the list moves to match the new flag.
     */
    public final void toggleShopList() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mArrow, "rotation", new float[]{0, 180}).setDuration(300L);
        if (shopListExpanded) {
            shopListExpanded = false;
            animator.start();
        } else {
            shopListExpanded = true;
            animator.reverse();
        }
        animateShopList(shopListExpanded);
    }

    /**
     * The parameter hides the field of the same name. Expanding runs the top margin from
     * shopListOffset down to half of it over 400 ms; collapsing reverses it, e.g. 1770 px to 885
     * px and back.
     */
    private void animateShopList(boolean shopListExpanded) {
        if (listAnimator == null) {
            listAnimator = ValueAnimator.ofInt(new int[]{shopListOffset, shopListOffset / 2});
            listAnimator.setDuration(400L);
            listAnimator.setInterpolator(new DecelerateInterpolator());
            listAnimator.addUpdateListener(new ListTopAnimationListener(this));
        }
        if (shopListExpanded) {
            listAnimator.start();
        } else {
            listAnimator.reverse();
        }
    }

    /**
     * Handles events from the event bus.
     * @param eventData event data
     */
    @Override
    public final void onResponse(EventData eventData) {
        // Only events from the "map_search" source with type 1842 are handled.
        if (eventData.source.equals("map_search")) {
            switch (eventData.type) {
                case 1842:
                    aMap.clear();
                    selectedMarker = null;
                    selectedMarkerIndex = -1;
                    selectedSnippet = null;

                    if (markers.size() > 0) markers.clear();
                    searchResultShown = true;

                    // The payload is cast to a list of SearchShopData. If it is null or empty, the
                    // map stays cleared with no markers and searchResultShown stays true.
                    shopBeans = (ArrayList<SearchShopData>) eventData.payload;
                    int total = 0;

                    if (shopBeans != null && shopBeans.size() > 0) {
                        total = shopBeans.size();

                        for (int i = 0; i < total; i++) {
                            SearchShopData shopBean = shopBeans.get(i);
                            LatLng latLng = new LatLng(Double.valueOf(shopBean.lat), Double.valueOf(shopBean.lng));
                            MarkerOptions options = new MarkerOptions();
                            // Verified shops use the red icon from a resource. The marker object
                            // is the shop's index in shopBeans, and the snippet is its merchantId.
                            int resId = shopBean.verifyStatus.equals("1") ? R.drawable.icon_map_marker_red : R.drawable.icon_map_marker_dark;
                            options.position(latLng).title(shopBean.merchantName).icon(BitmapDescriptorFactory.fromResource(resId))
                                    .draggable(true).snippet(shopBean.merchantId).anchor(0.5f, 0.5f);
                            try {
                                Marker marker = aMap.addMarker(options);
                                marker.setObject(i);
                                markers.add(marker);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The camera goes to the stored user coordinates at zoom 11, not to the
                        // results themselves.
                        LatLng latLng = new LatLng(Double.valueOf(ZzApp.getInstance().getUserBean().lat), Double.valueOf(ZzApp.getInstance().getUserBean().lng));
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11.0f));
                        // The search UI closes once there are results to show.
                        closeSearch();
                        if (mShopListLayout.getVisibility() == View.GONE) {
                            mShopListLayout.setVisibility(View.VISIBLE);
                        }
                        shopAdapter.replaceItems(shopBeans);
                    }
                    break;
            }
        }
    }

    /**
     * Zooms to bounds built around a single point, with 150 px padding. Each marker whose snippet
     * matches merchantId becomes the highlighted marker. Before that, the previous highlighted
     * marker is put back: dark if its stored type was "2", light red otherwise. Example: focusing
     * a type "2" merchant and then another one returns the first to dark. Clearing routeDrawn lets
     * drags refresh merchants again.
     */
    public final void focusMerchant(String merchantId, LatLng latLng, String type) {
        LatLngBounds bounds = LatLngBounds.builder().include(latLng).build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
        for (Marker marker : markers) {
            if (!TextUtils.isEmpty(marker.getSnippet()) && marker.getSnippet().equals(merchantId)) {
                if (selectedMarker != null) {
                    if (selectedSnippet.equals("2")) {
                        applyMarkerIcon(selectedMarker, R.drawable.icon_map_marker_dark);
                    } else {
                        applyMarkerIcon(selectedMarker, R.drawable.icon_map_marker_light_red);
                    }
                }
                applyMarkerIcon(marker, R.drawable.icon_map_marker_red);
                selectedSnippet = type;
                selectedMarker = marker;
            }
        }
        routeDrawn = false;
    }

    /**
     * draw the walk route
     * @param endPoint the latitude point and longitude point
     */
    public final void drawWalkRoute(LatLonPoint endPoint) {
        // The route starts at the last device fix. The query is asynchronous and returns through
        // onWalkRouteSearched.
        LatLonPoint startPoint = new LatLonPoint(latitude, longitude);
        fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        routeSearch.calculateWalkRouteAsyn(query);//开始搜索路径规划方案
    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // Stored for showWalkRouteResult, which draws the route from this callback.
        walkRouteResult = result;
        // Every result, including failures, is passed on to showWalkRouteResult.
        walkRouteErrorCode = errorCode;
        if (errorCode == 0) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                final WalkPath walkPath = walkRouteResult.getPaths()
                        .get(0);
            }
        }
        showWalkRouteResult();
    }

    /**
     * Left empty; this class only issues walking queries.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    /**
     * This draws the stored result of the last walk route search, without starting a new query.
     */
    private void showWalkRouteResult() {
        // Error code 0 with at least one path draws the first path. Otherwise a fixed toast is
        // shown: one for no path, and separate ones for codes 27, 32 and any other code.
        if (walkRouteErrorCode == 0) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null
                    && walkRouteResult.getPaths().size() > 0) {
                final WalkPath walkPath = walkRouteResult.getPaths()
                        .get(0);
                // Drawing is skipped when the activity is gone or finishing, but the list still
                // collapses and routeDrawn is still set.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            getActivity(), aMap, walkPath,
                            walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());
                    // The previous overlay is removed so only the new route shows.
                    if (shownWalkRouteOverlay != null) shownWalkRouteOverlay.removeFromMap();
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.setNodeIconVisibility(true);//设置节点marker是否显示
                    walkRouteOverlay.addToMap();
                    // zoomToSpan moves the camera so the whole route fits on screen.
                    walkRouteOverlay.zoomToSpan();
                    shownWalkRouteOverlay = walkRouteOverlay;
                }

                // The shop list collapses, and routeDrawn stops drags from refreshing merchants
                // until focusMerchant clears it.
                shopListExpanded = false;
                animateShopList(shopListExpanded);
                routeDrawn = true;

            } else {
                CenterToast.makeCenterToast(getActivity(), "未搜索到路线", Toast.LENGTH_SHORT).show();
            }
        } else if (walkRouteErrorCode == 27) {
            CenterToast.makeCenterToast(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
        } else if (walkRouteErrorCode == 32) {
            CenterToast.makeCenterToast(getActivity(), "参数值异常", Toast.LENGTH_SHORT).show();
        } else {
            CenterToast.makeCenterToast(getActivity(), "定位异常", Toast.LENGTH_SHORT).show();
        }
    }
}
