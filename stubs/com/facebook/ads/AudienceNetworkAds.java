package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK, which is not rebuilt here: initialize does nothing, so that the
 * application can start.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
