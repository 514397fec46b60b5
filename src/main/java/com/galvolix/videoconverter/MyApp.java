package com.galvolix.videoconverter;

import ads.AdConfig;
import app.BaseApplication;
import setup.AppSetup;

/**
 * Initializes app-wide setup and then ads once per process, after the base class has run.
 */
public class MyApp extends BaseApplication {

    /**
     * Drops the first 13 characters ("com.galvolix.") and leaves "videoconverter", which AppSetup.init receives.
     */
    public final static String appName = "com.galvolix.videoconverter".substring(13).toLowerCase();

    @Override
    public void onCreate() {
        super.onCreate();
        AppSetup.init(this,appName);
        AdConfig.initializeAds(this) ;
    }

}
