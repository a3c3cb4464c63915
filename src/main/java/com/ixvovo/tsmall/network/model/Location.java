/*
 * Stores a latitude and longitude pair and measures the distance from it to a platform location.
 */
package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

public class Location implements Serializable{
    public double latitude;
    public double longitude;

    /**
     * Leaves both coordinates at 0.0.
     */
    public Location() {
    }

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Returns 0 when either argument is null, so a zero can mean missing input as well as the same
     * point. Otherwise it copies the coordinates into a platform Location and returns distanceTo,
     * which is in meters.
     */
    public static float distanceBetween(Location startLocation, android.location.Location endLocation) {
        if(startLocation == null || endLocation == null)
            return 0.0f;
        android.location.Location startALocation = new android.location.Location("A_LOCATION");
        startALocation.setLatitude(startLocation.latitude);
        startALocation.setLongitude(startLocation.longitude);
        return startALocation.distanceTo(endLocation);
    }

}
