/*
 * Checks under Robolectric that the launcher screen gets a banner but no interstitial, and that
 * the blur screen gets both, with the interstitial set to the app's resource id. The banner helper
 * also checks that wrapping the content left the content view visible. It reaches the AdView
 * through the column that BaseActivity builds.
 */
package com.ixnemex.framwork.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.ixnemex.framwork.ui.widgets.ad.BannerAdWidget;
import com.wellania.picinpic.frames.BlurActivity;
import com.wellania.picinpic.frames.Host;
import com.wellania.picinpic.frames.LauncherActivity;
import com.wellania.picinpic.frames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The banner below the screen's content, whose view still shows. */
    private static AdView banner(Activity activity, int contentView) {
        assertTrue(activity.findViewById(contentView).isShown());
        ViewGroup column = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Relies on the layout that BaseActivity builds: the content at index 0, the banner widget
        // at index 1, and the AdView as the widget's first child.
        return (AdView) ((BannerAdWidget) column.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void screensGetTheBannerAndInterstitialTheirFlagsAskFor() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals("ca-app-pub-3940256099942544/6300978111", banner(launcher, R.id.btnPip).getAdUnitId());
        assertNull(((BaseActivity) launcher).interstitialAd);

        BlurActivity blur = Robolectric.buildActivity(BlurActivity.class,
                new Intent().setData(Uri.fromFile(Host.photo(20, 20)))).setup().get();
        banner(blur, R.id.seekBar);
        assertEquals(blur.getString(R.string.admob_interstitial_id), ((BaseActivity) blur).interstitialAd.getAdUnitId());
    }
}
