/*
 * Runs the shared setup of a screen. After the subclass sets its content, onContentInitialized
 * wraps that content in a vertical column with a banner below it when hasBannerAd is true. When
 * hasInterstitialAd is true, it also starts loading an interstitial from the application's ad
 * unit, and finish shows that interstitial if it has loaded. Both picture requests store their
 * listener in one field, so only the latest request gets an answer; onActivityResult routes the
 * answer by request code.
 */
package com.ixnemex.framwork.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixnemex.framwork.ui.widgets.ad.BannerAdWidget;

import java.io.File;

/**
 * Base of every screen: onCreate calls onInitContent, which sets the content view, then
 * onContentInitialized. It adds the ads that the screen asks for and captures or picks pictures
 * for its widgets.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * onActivityResult tells the two requests apart by these codes. A subclass's own request with
     * the same code would reach the picture listener.
     */
    private static final int REQUEST_CAMERA = 7001;
    private static final int REQUEST_GALLERY = 7002;

    /**
     * Null unless hasInterstitialAd is true; finish checks it before showing.
     */
    InterstitialAd interstitialAd;
    private AbstractListener imageListener;
    /**
     * Kept from captureImageFromCamera until onActivityResult, because the result handler sends
     * the listener this file's Uri rather than anything from the returned intent.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: onContentInitialized looks up the root's first child, so the content view
        // must be set first.
        onInitContent();
        onContentInitialized();
    }

    public abstract void onInitContent();

    public void onContentInitialized() {
        if (hasBannerAd()) {
            // The banner goes below the content, which keeps the rest of the height.
            ViewGroup root = findViewById(android.R.id.content);
            View content = root.getChildAt(0);
            // The content must leave the root before it can join the column, since a view has only
            // one parent.
            root.removeView(content);
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            // A height of 0 with weight 1 gives the content all the height the banner does not
            // take.
            column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            column.addView(new BannerAdWidget(this));
            root.addView(column);
        }
        if (hasInterstitialAd()) {
            interstitialAd = new InterstitialAd(this);
            // The application is cast, so any app with a screen that asks for an interstitial must
            // have an Application that extends BaseApplication.
            interstitialAd.setAdUnitId(((BaseApplication) getApplication()).getInterstitialAdId());
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    protected boolean hasBannerAd() {
        return false;
    }

    protected boolean hasInterstitialAd() {
        return false;
    }

    @Override
    public void finish() {
        // The ad is shown only if loading has finished; otherwise the screen just closes.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.finish();
    }

    public void setHomeEnabled(boolean enabled) {
        // Requires the screen's theme to provide an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    /**
     * The page's mode, from the intent's "mode" extra; empty when there is none.
     */
    public String getMode() {
        String mode = getIntent().getStringExtra("mode");
        return mode == null ? "" : mode;
    }

    /**
     * Lets the camera app write a full-size photo to this app's files; the listener gets its file
     * Uri.
     */
    public void captureImageFromCamera(AbstractListener listener) {
        imageListener = listener;
        // The file name is the same every time, so each capture replaces the previous one.
        cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera.jpg");
        // The authority is the package name plus .fileprovider, which must match a FileProvider
        // declared by the app.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Gives the camera app write access to the content Uri it is handed.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Lets the user pick a picture in the gallery; the listener gets its Uri.
     */
    public void pickImageFromGallery(AbstractListener listener) {
        imageListener = listener;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed requests, and results that arrive before any picture request was
        // made here, reach no listener.
        if (resultCode != RESULT_OK || imageListener == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The listener gets a file Uri of cameraFile, not the content Uri that was handed to
            // the camera.
            imageListener.onResult(Uri.fromFile(cameraFile));
        } else if (requestCode == REQUEST_GALLERY) {
            // For the gallery, the picked item's Uri comes from the returned intent.
            imageListener.onResult(data.getData());
        }
    }
}
