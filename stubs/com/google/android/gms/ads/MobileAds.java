// Stand-in for the Google Mobile Ads SDK, which no package registry serves. It never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * Reports completion on the main thread; there is no ad network to set up.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("MobileAds", "ads stand-in initialized");
                // The status passed holds no adapter states, unlike the SDK's, which reports each
                // adapter.
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }
}
