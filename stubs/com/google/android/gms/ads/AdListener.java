// Stand-in for the Google Mobile Ads SDK, which no package registry serves.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
