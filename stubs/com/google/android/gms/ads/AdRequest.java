// Stand-in for the Google Mobile Ads SDK, which no package registry serves.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * The code that the stand-in's ads report: no ad to fill.
     */
    static final int ERROR_CODE_NO_FILL = 3;

    /**
     * A builder with nothing to set, unlike the SDK's.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
