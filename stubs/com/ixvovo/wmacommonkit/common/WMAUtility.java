// Stand-in for WMAUtility of the maker's wmacommonkit (not available): written from its callers.
package com.ixvovo.wmacommonkit.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WMAUtility {

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    /**
     * Starts Google Maps navigation to the point; without an app for that, opens the maps
     * directions page instead.
     */
    public static void openGoogleMapWithNavigation(Context context, double latitude, double longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=" + latitude + "," + longitude));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + latitude + "," + longitude));
        }
        context.startActivity(intent);
    }
}
