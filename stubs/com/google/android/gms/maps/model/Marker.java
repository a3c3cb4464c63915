// Stand-in for com.google.android.gms.maps.model.Marker of Google Maps (needs the Play services app, absent here).
package com.google.android.gms.maps.model;

/**
 * A marker added to a GoogleMap, made by GoogleMap.addMarker.
 */
public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }
}
