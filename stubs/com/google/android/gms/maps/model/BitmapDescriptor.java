// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor of Google Maps (needs the Play services app, absent here).
package com.google.android.gms.maps.model;

/**
 * A marker image: the drawable resource it comes from.
 */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
