// Stand-in for the Google Mobile Ads SDK, which is not available here: only what MainActivity calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
