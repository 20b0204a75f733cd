// Stand-in for the Google Mobile Ads SDK, which is not available here: only what MainActivity calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Accepts the app id; there is no ad service to start. */
    public static void initialize(Context context, String applicationId) {
    }
}
