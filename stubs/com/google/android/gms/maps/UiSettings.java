// Stand-in for com.google.android.gms.maps.UiSettings of Google Maps (needs the Play services app, absent here).
package com.google.android.gms.maps;

/**
 * The map's control switches, kept as set.
 */
public final class UiSettings {

    private boolean myLocationButtonEnabled;
    private boolean allGesturesEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
