/*
 * Lets the user take or pick a photo, crops it with UCrop to a square no wider than the screen,
 * and writes the crop into one temp file. When the crop returns OK, the cropped Uri is handed to
 * PIPActivity or BlurActivity, chosen by the action_type extra read at start-up.
 */
package com.wellania.picinpic.frames;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.ixnemex.framwork.base.AbstractListener;
import com.ixnemex.framwork.base.BaseActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class PhotoSelectionActivity extends BaseActivity {

    File mTempFile;
    /**
     * 165 selects PIPActivity and 276 selects BlurActivity. Any other value, including the 0 that
     * getInt returns for a missing key, finishes the crop without starting a screen.
     */
    private int actionType = 0;

    @Override
    protected boolean hasBannerAd() {
        return true;
    }


    @Override
    protected boolean hasInterstitialAd() {
        return false;
    }


    @Override
    public void onInitContent() {

        setContentView(R.layout.activity_photo_selection);
        //Initialize temp file in app directory.
        String appName = getString(R.string.app_name);
        // The folder sits at the external storage root, is named after app_name, and is created
        // together with its parent directories when absent.
        File f = new File(Environment.getExternalStorageDirectory(), appName);
        if (!f.exists()) {
            f.mkdirs();
        }
        // A single temp.jpg serves every crop, so each new crop overwrites the last. A false
        // return from createNewFile is only logged.
        this.mTempFile = new File(f, "temp.jpg");
        if (!mTempFile.exists()) {
            try {
                if (mTempFile.createNewFile()) {
                    Log.d("TAG", "file created success");
                } else Log.d("TAG", "file created failure");
            } catch (Exception ex) {

            }
        }

        // set click listener to Camera Button.
        findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captureImageFromCamera(new AbstractListener() {
                    @Override
                    public void onResult(Object object) {
                        // The result is cast directly to Uri, so any other object throws
                        // ClassCastException.
                        Uri uri = (Uri) object;
                        int width = getResources().getDisplayMetrics().widthPixels;
                        // The 1:1 ratio and the width-by-width cap match the screen-wide square
                        // that BlurView draws in.
                        UCrop.of(uri, Uri.fromFile(mTempFile))
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(width, width)
                                .start(PhotoSelectionActivity.this);
                    }
                });

            }
        });
        // set click listener to Gallery Button.
        findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImageFromGallery(new AbstractListener() {
                    @Override
                    public void onResult(Object object) {
                        // Same crop setup as the camera path, with the same temp file as output.
                        Uri uri = (Uri) object;
                        int width = getResources().getDisplayMetrics().widthPixels;
                        UCrop.of(uri, Uri.fromFile(mTempFile))
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(width, width)
                                .start(PhotoSelectionActivity.this);
                    }
                });

            }
        });

        // set action bar behaviour
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Photo Source");
        // getExtras returns null when the launching intent carries no extras, and b.getInt would
        // then throw, so every caller must pass a bundle.
        Bundle b = getIntent().getExtras();
        actionType = b.getInt("action_type");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up arrow finishes this activity; the event still reaches the superclass
            // afterwards.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Only an OK crop result starts a screen, and a crop error is logged. Every result, handled or
     * not, is then passed to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if Crop activity returned result ok then start the activity for the chosen action.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            //Get cropped image uri.
            Uri resultUri = UCrop.getOutput(data);
            //Start PIP Frame activity or Blur activity.
            if (actionType == 165) {
                Intent i = new Intent(this, PIPActivity.class);
                // The cropped image's Uri travels as the intent data.
                i.setData(resultUri);
                this.startActivity(i);
            } else if (actionType == 276) {
                Intent i = new Intent(this, BlurActivity.class);
                i.setData(resultUri);
                this.startActivity(i);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Log.d("TAG", " Crop error" + cropError.getMessage());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
