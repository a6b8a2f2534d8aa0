/*
 * Supplies BaseApplication with the AdMob app, banner and interstitial ids from string resources,
 * plus a fixed app key and the package name as literal strings.
 */
package com.wellania.picinpic.frames;

import com.ixnemex.framwork.base.BaseApplication;

public class PipApplication extends BaseApplication {
    @Override
    public String getAdmobAppId() {
        return getString(R.string.admob_app_id);
    }

    @Override
    public String getBannerAdId() {
        return getString(R.string.admob_banner_id);
    }

    @Override
    public String getInterstitialAdId() {
        return getString(R.string.admob_interstitial_id);
    }

    @Override
    public String getAppKey() {
        return "picInPic";
    }

    @Override
    public String getAppPackage() {
        return "com.wellania.picinpic.frames";
    }
}
