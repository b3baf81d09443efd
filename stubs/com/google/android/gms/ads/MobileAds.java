// Stand-in for the ad service's MobileAds, which is not served here: initialising it does
// nothing, so no ad service is contacted.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * Ignores both arguments, unlike the real call.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
