/*
 * Every app built on the framework supplies its ad units, key and package through these abstract
 * getters. onCreate passes the AdMob app id to MobileAds before any screen can load an ad.
 */
package com.ixnemex.framwork.base;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

/**
 * Application of an app built on the framework: it names its ad units, key and package, and the
 * ads are initialised with its AdMob app id when it starts.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, getAdmobAppId());
    }

    public abstract String getAdmobAppId();

    public abstract String getBannerAdId();

    public abstract String getInterstitialAdId();

    public abstract String getAppKey();

    public abstract String getAppPackage();
}
