/*
 * Tests the store information screen and the attractions map. Screens are opened through the
 * service popup or started directly. Taps are checked by the intents they start, the dialog
 * messages they show and the map markers they draw. Tests that drop an address's zipcode from the
 * fake server state restore it in finally, so the state is left as found. openFromServicePopup is
 * package-level so other test classes can open screens the same way. map() fetches the GoogleMap
 * from the maps fragment.
 */
package com.ixvovo.tsmall;

import static com.ixvovo.tsmall.AppRun.click;
import static com.ixvovo.tsmall.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.ixvovo.tsmall.activity.PopupMenuActivity;
import com.ixvovo.tsmall.activity.TsBrandActivity;
import com.ixvovo.tsmall.activity.TsMapsActivity;
import com.ixvovo.tsmall.activity.TsMapsDetailActivity;
import com.ixvovo.tsmall.activity.TsStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * Store information (call, navigate, brands, map); the attractions map.
 * Also holds the tapping helpers BrandTest uses.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Test
    public void storeInformationCallsNavigatesAndOpensBrandsAndMap() {
        Activity store = openFromServicePopup(R.string.popup_store_info);
        List<String> texts = AppRun.texts(store);
        // The texts list is the failure message, so a mismatch prints everything the screen shows.
        assertTrue(texts.toString(), texts.contains("地址：110臺北市信義區星河路88號"));
        assertTrue(texts.contains("營業時間：週日至週四 11:00-21:30，週五、週六及例假日前一日 11:00-22:00"));
        assertTrue(texts.contains("電話：02-2720-8888"));
        // An address without one of its parts shows the rest.
        JsonObject address = AppRun.server().state().data().getAsJsonObject("store").getAsJsonObject("address");
        // Without the zipcode a fresh store screen must show the address from its remaining parts,
        // with no leading gap.
        address.remove("zipcode");
        try {
            assertTrue(AppRun.texts(openFromServicePopup(R.string.popup_store_info)).contains("地址：臺北市信義區星河路88號"));
        } finally {
            address.addProperty("zipcode", "110");
        }

        click(store.findViewById(R.id.click_call));
        assertEquals("撥打電話：02-2720-8888", AppRun.dialogMessage());
        // Confirming starts ACTION_DIAL, which opens the dialer with the number rather than
        // placing the call.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = AppRun.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02-2720-8888", dial.getDataString());

        click(store.findViewById(R.id.click_navigate));
        Intent navigate = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        // Navigation is an ACTION_VIEW whose data holds the store's latitude,longitude pair.
        assertTrue(navigate.getDataString(), navigate.getDataString().contains("25.036,121.5665"));

        click(store.findViewById(R.id.click_search));
        assertEquals(TsBrandActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        // Location is granted first so the map row opens the maps screen at once; without the
        // grant a permission request comes first, as the next test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(store.findViewById(R.id.click_landscape));
        assertEquals(TsMapsActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void mapOpensOnlyOnceTheLocationPermissionIsGranted() {
        TsStoreActivity store = AppRun.start(TsStoreActivity.class);
        click(store.findViewById(R.id.click_landscape));
        // Without the grant the tap only requests ACCESS_FINE_LOCATION with the activity's request
        // code, and the started intent is the permission request.
        assertEquals(TsStoreActivity.ACCESS_FINE_LOCATION, shadowOf(store).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, AppRun.nextStarted().getAction());

        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION};
        store.onRequestPermissionsResult(TsStoreActivity.ACCESS_FINE_LOCATION, asked, new int[]{PackageManager.PERMISSION_DENIED});
        // A denied result starts nothing; only the granted result opens the maps screen.
        assertNull(AppRun.nextStarted());
        store.onRequestPermissionsResult(TsStoreActivity.ACCESS_FINE_LOCATION, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(TsMapsActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void attractionsMapShowsCategoriesMarkersAndDetails() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The second place of the first category loses its zipcode only while the maps screen
        // opens and builds, then gets it back in finally; its address text is checked later
        // without the zipcode.
        JsonObject oldStreetAddress = AppRun.server().state().data().getAsJsonArray("attractions").get(0).getAsJsonObject()
                .getAsJsonArray("places").get(1).getAsJsonObject().getAsJsonObject("address");
        oldStreetAddress.remove("zipcode");
        FragmentActivity maps;
        try {
            click(AppRun.start(TsStoreActivity.class).findViewById(R.id.click_landscape));
            maps = (FragmentActivity) AppRun.follow();
        } finally {
            oldStreetAddress.addProperty("zipcode", "110");
        }
        LinearLayout tabs = maps.findViewById(R.id.tabview);
        assertEquals(2, tabs.getChildCount());
        assertEquals("觀光景點", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("藝文展館", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The first category is drawn at once: with no location fix (the location client cannot
        // connect here) the server's first place is the nearest, shown at 0 m.
        TextView name = maps.findViewById(R.id.view_name);
        assertEquals("星河河濱公園", name.getText().toString());
        assertEquals("0 公尺", ((TextView) maps.findViewById(R.id.view_distance)).getText().toString());

        // Both places get a marker; the chosen one is drawn again over it.
        GoogleMap map = map(maps);
        // Two places plus the chosen one drawn again make three markers, and a marker click keeps
        // the count at three.
        assertEquals(3, map.getMarkers().size());
        Marker oldStreet = null;
        for (Marker marker : map.getMarkers()) {
            // The marker is found by comparing its latitude with ==, so the value must match the
            // server data exactly.
            if (marker.getPosition().latitude == 25.0331) {
                oldStreet = marker;
            }
        }
        map.performMarkerClick(oldStreet);
        AppRun.settle();
        assertEquals("舊城老街", name.getText().toString());
        assertEquals("電話：02-2720-9002", ((TextView) maps.findViewById(R.id.view_phone)).getText().toString());
        assertEquals("營業時間：10:00-21:00", ((TextView) maps.findViewById(R.id.view_open)).getText().toString());
        assertEquals("地址：臺北市信義區老街", ((TextView) maps.findViewById(R.id.view_address)).getText().toString());
        assertEquals(3, map.getMarkers().size());

        // The bottom panel opens the place's detail, whose web view loads the HTML description as
        // data.
        click(maps.findViewById(R.id.view_bottom));
        Activity detail = AppRun.follow();
        assertEquals(TsMapsDetailActivity.class, detail.getClass());
        assertEquals("<p>保存完整的紅磚街屋與在地小吃。</p>",
                shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);

        click(tabs.getChildAt(1));
        assertEquals("市立藝文中心", name.getText().toString());
        // Two markers here mean one place in the second category plus its redrawn chosen marker,
        // the old ones cleared.
        assertEquals(2, map.getMarkers().size());
    }

    private static GoogleMap map(FragmentActivity activity) {
        SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        // The helper returns map[0] straight after the call, so it relies on the callback having
        // already run; otherwise it returns null. The one-element array lets the lambda write the
        // result.
        fragment.getMapAsync(googleMap -> map[0] = googleMap);
        return map[0];
    }

    /** Home's service tab opens the popup menu; its button with the title opens the screen. */
    static Activity openFromServicePopup(int title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupMenuActivity.class);
        // The "from" extra set to "service" makes the popup show the service buttons.
        intent.putExtra("from", "service");
        Activity popup = AppRun.start(PopupMenuActivity.class, intent);
        // The button is found by its text, the string resource for the given title id.
        tap(popup, popup.getString(title));
        return AppRun.follow();
    }
}
