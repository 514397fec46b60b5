/*
 * Supplies fixed ad unit ID strings through static getters and starts the Mobile Ads SDK. The
 * class keeps no state, and its members are all static, so callers use it without creating an
 * instance.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public abstract class AdConfig {

    public static String getAdUnitIdA() {
        return "ca-app-pub-0000000000000000/0000000001";
    }

    public static String getBannerAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000002";
    }

    public static String getInterstitialAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000003";
    }

    public static void initializeAds(Context context) {
        // The completion listener discards the status, so nothing here waits for or reports when
        // the SDK is ready.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
    }
}
