// Stand-in for com.google.android.gms.maps.OnMapReadyCallback of Google Maps (needs the Play services app, absent here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
