/*
 * Creates a Google Mobile Ads banner in code during setup, starts loading it straight away, and
 * adds it full-width and centred. The widget has no items and no binding. The context must be a
 * BaseActivity whose application is a BaseApplication.
 */
package com.ixnemex.framwork.ui.widgets.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixnemex.framwork.BuildConfig;
import com.ixnemex.framwork.base.BaseActivity;
import com.ixnemex.framwork.base.BaseApplication;
import com.ixnemex.framwork.base.BaseWidget;

public class BannerAdWidget extends BaseWidget {


    public BannerAdWidget(Context context) {
        super(context);
    }

    public BannerAdWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onSetup() {
        super.onSetup();
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.BANNER);
        BaseActivity baseActivity = (BaseActivity) getContext();

        // Debug builds use the fixed unit id written here. All other build types ask the
        // application for its banner id.
        adView.setAdUnitId(BuildConfig.BUILD_TYPE.equals("debug") ?
                "ca-app-pub-3940256099942544/6300978111" : ((BaseApplication) baseActivity.getApplication()).getBannerAdId());
        // The request is sent during setup, before the view is attached by addView below.
        adView.loadAd(new AdRequest.Builder().build());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(adView, layoutParams);
    }

    /**
     * Empty because the banner has no data to bind.
     */
    @Override
    protected final void onBindItems(Object item) {

    }

    /**
     * Empty because the layout is built in code rather than inflated.
     */
    @Override
    public void getBinding() {

    }
}
