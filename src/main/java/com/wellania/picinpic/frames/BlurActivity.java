/*
 * Shows the user's photo, scaled to a screen-width square, inside a BlurView. Three buttons pick a
 * blur type and a seek bar sets an offset, and each change triggers a redraw. Save captures the
 * parent layout as a bitmap and hands it to the application's saver. The source file is deleted
 * once it has been decoded.
 */
package com.wellania.picinpic.frames;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ixnemex.framwork.base.BaseActivity;
import com.ixnemex.framwork.base.BaseApplication;
import com.ixnemex.framwork.util.Utils;

import java.io.File;

public class BlurActivity extends BaseActivity {


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_blur_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.menuBtnSave) {
            // Utils is initialised with the application just before each capture and save.
            Utils.init((PipApplication) getApplication());
            // Captures parentLayout, which contains the BlurView, so the saved image matches what
            // is on screen.
            Bitmap viewToSave = Utils.captureView(findViewById(R.id.parentLayout));
            Utils.saver((BaseApplication) getApplication()).save(viewToSave, "");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onInitContent() {
        setContentView(R.layout.activity_blur);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Blur Frames");

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;

        final BlurView blurView = new BlurView(this);

        // The intent must carry a data Uri whose path points to a decodable image file.
        Bitmap userBitmap = BitmapFactory.decodeFile(getIntent().getData().getPath());
        // Scales to screenWidth by screenWidth without keeping the aspect ratio, so a non-square
        // photo is stretched.
        userBitmap = Bitmap.createScaledBitmap(userBitmap, screenWidth, screenWidth, false);
        blurView.setUserImage(userBitmap);

        File file = new File(getIntent().getData().getPath());
        if (file.exists() && file.canWrite()) {
            // After this the decoded bitmap is the only copy of the photo, because the file is
            // removed when it is writable.
            file.delete();
        }
        ((RelativeLayout) findViewById(R.id.parentLayout)).addView(blurView, new RelativeLayout
                .LayoutParams(screenWidth, screenWidth));

        findViewById(R.id.btnCenter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button sets a blur type and then invalidates, so the view redraws with the
                // new type right away.
                blurView.setBLUR_TYPE(908);
                blurView.invalidate();
            }
        });

        findViewById(R.id.btnHorizontal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurView.setBLUR_TYPE(901);
                blurView.invalidate();
            }
        });

        findViewById(R.id.btnVertical).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurView.setBLUR_TYPE(905);
                blurView.invalidate();
            }
        });

        SeekBar seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Offsets start at 25 instead of 0. With a 1080-pixel screen the maximum progress
                // is 270, so offsets run from 25 to 295.
                progress = progress + 25;
                blurView.setOffset(progress);
                blurView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Limits the slider to a quarter of the screen width, before the 25 is added.
        seekBar.setMax(screenWidth / 4);
    }

    @Override
    public final void onContentInitialized() {
        super.onContentInitialized();
        setHomeEnabled(true);
    }

    @Override
    protected final boolean hasBannerAd() {
        // This screen shows both a banner and an interstitial ad.
        return true;
    }

    @Override protected final boolean hasInterstitialAd() {
        return true;
    }
}
