/*
 * Loads an AdMob banner that stays hidden until an ad arrives and forwards the load events to an
 * optional listener.
 */
package com.galvolix.fmpegmediaconverter.utils;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdUtils {

    /**
     * Loads an ad into the banner and keeps the banner hidden until the ad has loaded. The given
     * listener, when not null, hears the same events.
     */
    public static void loadBanner(final AdView adView, final AdListener listener) {
        // Hidden first, so an empty banner takes no space while it loads.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                if (listener != null)
                    listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null)
                    listener.onAdFailedToLoad(errorCode);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
