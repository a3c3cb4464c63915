/*
 * Shows attractions on a map, grouped into categories, with one tab per category and an info panel
 * for the selected attraction. Three things start in onCreate and can finish in any order: the
 * category download, the map fragment's async readiness and a Google API client that streams
 * device locations. All drawing goes through the selected tab's click handler, which both initView
 * and onMapReady trigger and which stops early while the map is missing. Drawing sorts the current
 * category by distance from the latest fix, places markers, centres on the nearest one and fills
 * the panel. A click on the panel opens TsMapsDetailActivity with that attraction serialized to
 * JSON.
 */
package com.ixvovo.tsmall.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.ixvovo.tsmall.R;
import com.ixvovo.tsmall.helper.Utility;
import com.ixvovo.tsmall.network.Bcgms_API;
import com.ixvovo.tsmall.network.model.Address;
import com.ixvovo.tsmall.network.model.Attraction;
import com.ixvovo.tsmall.network.model.MapInfo;
import com.ixvovo.tsmall.network.response.MapResponse;
import com.ixvovo.tsmall.ui.TsListBar;
import com.ixvovo.wmaapikit.network.WMARequestListener;
import com.ixvovo.wmaapikit.network.WMAService;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * for Google Map
 */
public class TsMapsActivity extends FragmentActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Null until onMapReady; the tab click handler checks it before drawing.
     */
    private GoogleMap mMap;

    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;

    /**
     * Maps each marker now on the map to its attraction and is rebuilt on every redraw, so a
     * marker from an earlier draw finds no entry and its clicks change nothing.
     */
    private HashMap<Marker, Attraction> Mapi_hashmap = new HashMap();

    /**
     * Categories from the server, each with its attraction list; index picks the selected one.
     */
    List<MapInfo> mapInfo_list;
    Marker firstMarker;
    /**
     * Position of the selected tab, both in mapInfo_list and among tabview's children; starts at
     * 0.
     */
    int index;

    /**
     * Attraction last shown in the panel and sent to the detail screen; an empty Attraction until
     * a marker is shown.
     */
    Attraction attraction = new Attraction();

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.tabview)
    LinearLayout tabview;
    @BindView(R.id.tablscroll)
    HorizontalScrollView tablscroll;

    @BindView(R.id.btn_toolbar_left)
    ImageView btnToolbarLeft;

    @BindView(R.id.view_name)
    TextView view_name;
    @BindView(R.id.view_phone)
    TextView view_phone;
    @BindView(R.id.view_address)
    TextView view_address;
    @BindView(R.id.view_open)
    TextView view_open;
    @BindView(R.id.view_bottom)
    LinearLayout view_bottom;
    @BindView(R.id.view_distance)
    TextView view_distance;

    /**
     * Latest fix; latitude and longitude stay 0.0 until one arrives, and distance code tests
     * location for null rather than these values.
     */
    private Location location;
    private double latitude = 0.0;
    private double longitude = 0.0;

    /**
     * The marker passed to the last markerInfo call; a click on that same marker object skips the
     * redraw.
     */
    Marker nowMarker;

    /**
     * Stores each fix, and when a tab click has left markerSetupState at 1 the next fix redraws
     * that category once, now sorted by real distance, then sets 2 so later fixes don't redraw.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            TsMapsActivity.this.location = location;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if (markerSetupState == 1) {
                setMarket();
                markerSetupState = 2;
            }
        }
    };


    /**
     * ButterKnife.bind must follow setContentView so the views exist when they are looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_maps);
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.ts_map_title));
        btnToolbarLeft.setImageResource(R.drawable.btn_nav_back);

        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        loadMapInfo();
        initGoogleApi();
    }

    /**
     * google api
     */
    void initGoogleApi() {
        // Updates every 10 s, at most every 5 s, at balanced power accuracy; they only start in
        // onConnected once a location permission is held.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reconnects after onStop disconnected the client, but not while a connection attempt is
        // still pending.
        if (googleApiClient != null) {
            if (!googleApiClient.isConnecting()) {
                googleApiClient.connect();
            }
        }
    }

    @Override
    public void onStop() {
        // Updates are removed while the client is still connected; onResume reconnects and
        // onConnected requests them again.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
            googleApiClient.disconnect();
        }

        super.onStop();
    }

    @OnClick(R.id.view_bottom)
    void click() {
        Intent intent = new Intent(this, TsMapsDetailActivity.class);
        // TsMapsDetailActivity parses this JSON back; before any marker is shown it is the empty
        // Attraction from the field initializer.
        intent.putExtra(TsMapsDetailActivity.DETAIL, "" + new Gson().toJson(attraction));
        startActivity(intent);
    }

    protected void setToolbarTitle(String str) {
        toolbarTitle.setText(str);
    }

    @OnClick(R.id.btn_toolbar_left)
    public void backClicked() {
        onBackPressed();
    }

    /**
     * The camera starts at a fixed coordinate at zoom 7 until a category draws and moves it to
     * zoom 14.
     */
    @Override
    public void onMapReady(final GoogleMap gmap) {
        mMap = gmap;
        enableMyLocation();
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setAllGesturesEnabled(true);
        //初始畫面位置
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.972, 120.9777), 7));

        // Only markers found in Mapi_hashmap update the panel; returning false keeps the map's
        // default marker click behaviour.
        mMap.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                if (Mapi_hashmap.get(marker) != null) {
                    if (nowMarker != marker) {
                        markerInfo(marker);
                    }
                }
                return false;
            }
        });

        // Draws the selected category if the list arrived before the map was ready.
        TextView selectedTab = (TextView) tabview.getChildAt(index);
        // getChildAt returns null while no tabs exist, so if the category list is still loading,
        // nothing is drawn here and initView draws later.
        if (selectedTab != null) {
            selectedTab.callOnClick();
        }
    }

    private void enableMyLocation() {
        // Needs the map and either location permission; onRequestPermissionsResult calls it again
        // because the map may be ready before the user answers the prompt.
        if (mMap != null && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            mMap.setMyLocationEnabled(true);
        }
    }

    /**
     * 單個店家詳細
     */
    private void markerInfo(Marker marker) {
        // Fills the panel from the marker's attraction, then redraws the whole current category so
        // that the marker at the clicked position uses the highlighted icon. An empty name, phone
        // or hours leaves the earlier text, which a tab click clears beforehand.
        attraction = Mapi_hashmap.get(marker);
        if (Mapi_hashmap.get(marker).getName() != null && !Mapi_hashmap.get(marker).getName().equals("")) {
            view_name.setText("" + Mapi_hashmap.get(marker).getName());
        }

        if (Mapi_hashmap.get(marker).getTel().number != null && !Mapi_hashmap.get(marker).getTel().number.equals("")) {
            view_phone.setText("" + getString(R.string.ts_map_phone, Mapi_hashmap.get(marker).getTel().number));
        }
        if (Mapi_hashmap.get(marker).getAddress() != null) {
            Address address = Mapi_hashmap.get(marker).getAddress();
            // Parts after the zip code are joined with no separator; a missing zip code is left out.
            view_address.setText("" + getString(R.string.ts_map_address, (address.zipcode == null ? "" : address.zipcode + " ") + address.city + address.area + address.road));
        }

        if (Mapi_hashmap.get(marker).getBusiness_hour() != null && !Mapi_hashmap.get(marker).getBusiness_hour().equals("")) {
            view_open.setText("" + getString(R.string.ts_map_open, Mapi_hashmap.get(marker).getBusiness_hour()));
        }

        // Without a fix the distance shown is 0, e.g. "0" in the metre format.
        if (location != null) {
            view_distance.setText("" + getDistanceKorM(getStoreDistance(attraction, latitude, longitude)));
        } else {
            view_distance.setText("" + getDistanceKorM(0));
        }

        // Markers are recreated rather than re-iconed, so every old marker object, the clicked one
        // included, drops out of the rebuilt map.
        mMap.clear();

        Mapi_hashmap = new HashMap();
        for (int i = 0; i < mapInfo_list.get(index).getAttraction_info().size(); i++) {
            // Each attraction gets a plain marker; where its position exactly equals the clicked
            // marker's, a second marker with the clicked icon is stacked on the same spot and is
            // the one stored in Mapi_hashmap.
            Marker marker_backgroup = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)).position(new LatLng(mapInfo_list.get(index).getAttraction_info().get(i).getLocation().latitude, mapInfo_list.get(index).getAttraction_info().get(i).getLocation().longitude)));

            //        根據你點的點去貼不同顏色的點
            if (marker.getPosition().longitude == marker_backgroup.getPosition().longitude && marker.getPosition().latitude == marker_backgroup.getPosition().latitude) {
                nowMarker = marker;
                marker_backgroup = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_click)).position(new LatLng(mapInfo_list.get(index).getAttraction_info().get(i).getLocation().latitude, mapInfo_list.get(index).getAttraction_info().get(i).getLocation().longitude)));
            }
            Mapi_hashmap.put(marker_backgroup, mapInfo_list.get(index).getAttraction_info().get(i));
        }
    }

    /**
     * 分類資訊
     */
    private void loadMapInfo() {
        // On success the categories are stored and the tabs built; on failure the message is shown
        // in a dialog and no tabs are built.
        WMARequestListener<MapResponse> response = new WMARequestListener<MapResponse>() {
            @Override
            public void onRequestDone(String fetchedData) {
            }

            @Override
            public void onRequestSuccess(MapResponse data) {
                mapInfo_list = data.getData();
                initView();
            }

            @Override
            public void onRequestFailure(boolean hasNetwork, String code, String msg) {
                Utility.showDialog(TsMapsActivity.this, msg);
            }
        };

        Bcgms_API.getInstance().getMap(new WMAService<>(this,
                response));
    }

    private void initView() {
        // A null or empty list hides the tab strip, and nothing gets drawn.
        if (mapInfo_list != null && mapInfo_list.size() > 0) {
            tablscroll.setVisibility(View.VISIBLE);
            for (int i = 0; i < mapInfo_list.size(); i++) {
                TextView tab = TsListBar.getView(this);
                tab.setText("" + mapInfo_list.get(i).getCategory_name());
                final int position = i;
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Highlights the clicked tab, resets the others and records it in index,
                        // assuming one child per category.
                        for (int j = 0; j < mapInfo_list.size(); j++) {
                            TextView textView = (TextView) tabview.getChildAt(j);
                            if (j == position) {
                                index = position;
                                textView.setBackgroundResource(R.drawable.news_click);
                                textView.setTextColor(Color.WHITE);
                            } else {
                                textView.setBackgroundResource(R.drawable.news_not_click);
                                textView.setTextColor(Color.BLACK);
                            }
                        }
                        // Clears the panel because markerInfo only overwrites fields that are
                        // non-empty.
                        view_name.setText("");
                        view_phone.setText("");
                        view_address.setText("");
                        view_open.setText("");

                        view_distance.setText("" + getDistanceKorM(0));
                        // Before onMapReady only the tab state changes; onMapReady re-clicks the
                        // tab at index to draw.
                        if (mMap == null) {
                            return;
                        }
                        mMap.clear();

                        // Arms the location listener so that the next fix redraws this category
                        // sorted by real distance.
                        markerSetupState = 1;
                        setMarket();
                    }
                });
                tabview.addView(tab);
            }
        } else {
            tablscroll.setVisibility(View.GONE);
        }
        // Selects the first category; with no tabs nothing happens.
        TextView textView = (TextView) tabview.getChildAt(0);
        if (textView != null) {
            textView.callOnClick();
        }
    }

    /**
     * Straight-line distance in metres from (lat, lng) to the attraction, or 0 when no fix exists
     * yet.
     */
    private float getStoreDistance(Attraction data, double lat, double lng) {
        float f = 0;
        if (location != null) {
            float[] fs = new float[1];
            Location.distanceBetween(lat, lng, data.getLocation().latitude, data.getLocation().longitude, fs);
            f = fs[0];
        }
        return f;
    }

    /**
     * Over 1000 m shows km rounded half-up to one decimal, e.g. 1234.5 → 1.2345 → 1.2; otherwise
     * whole metres, e.g. 850.6 → "851". Exactly 1000 stays in metres.
     */
    private String getDistanceKorM(float f) {
        if (f > 1000) {
            return getString(R.string.store_dinstance_km, String.valueOf(new BigDecimal(f / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
        } else {
            return getString(R.string.store_dinstance_m, new DecimalFormat("###").format(f));
        }
    }

    /**
     * Nearest first; with no fix every distance is 0, and the stable Collections.sort keeps the
     * server's order.
     */
    private class distanceComparator implements Comparator<Attraction> {
        @Override
        public int compare(Attraction data1, Attraction data2) {
            float distance1 = getStoreDistance(data1, latitude, longitude);
            float distance2 = getStoreDistance(data2, latitude, longitude);
            return Float.compare(distance1, distance2);
        }
    }

    /**
     * Sorts the selected category's list in place, so that entry 0 is the nearest and markerInfo's
     * redraws use the same order. Then it draws a marker for each attraction, centres on the first
     * and shows it, which redraws with it highlighted. An empty category leaves the map untouched.
     */
    private void setMarket() {
        Mapi_hashmap.clear();
        firstMarker = null;
        if (mapInfo_list.get(index).getAttraction_info().size() > 0) {
            Collections.sort(mapInfo_list.get(index).getAttraction_info(), new distanceComparator());
            for (int i = 0; i < mapInfo_list.get(index).getAttraction_info().size(); i++) {
                Marker marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)).position(new LatLng(mapInfo_list.get(index).getAttraction_info().get(i).getLocation().latitude, mapInfo_list.get(index).getAttraction_info().get(i).getLocation().longitude)));
                Mapi_hashmap.put(marker, mapInfo_list.get(index).getAttraction_info().get(i));

                if (i == 0) {
                    firstMarker = marker;
                }
            }

            if (firstMarker != null) {
                moveCamera(new LatLng(mapInfo_list.get(index).getAttraction_info().get(0).getLocation().latitude, mapInfo_list.get(index).getAttraction_info().get(0).getLocation().longitude));
                markerInfo(firstMarker);
            }
        }
    }

    //移動攝像頭,座標點，到指定位置
    private void moveCamera(LatLng latLng) {
        // Jumps to zoom 14 with no animation.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
    }

    // 1: markers should be redrawn once the first location arrives, 2: already done
    int markerSetupState = 0;

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Either permission is enough; with neither, it asks under request code 1001 and returns,
        // and onRequestPermissionsResult re-enters here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1001);
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The map's location layer is retried regardless, but only grantResults[0], the
        // fine-location answer, decides whether updates start.
        if (requestCode == 1001) {
            enableMyLocation();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // onConnected returned early for lack of permission, so it is called again to
                // start updates.
                if (googleApiClient != null && googleApiClient.isConnected()) {
                    onConnected(null);
                }
            }
        }
    }

    /**
     * Nothing happens on suspension or failure; the connect in onResume is the only retry.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
