/*
 * Lets the user place a photo inside decorative frames. The photo is scaled to a screen-width
 * square and passed to a FrameOverlayView. applyFrame builds a blurred, masked and framed overlay
 * on a background thread. On the main thread it then scales the frame region to the view and sets
 * the view's overlay, frame rectangle and clip bounds. onInitContent applies a first frame, and a
 * Gallery of thumbnails uses FrameAdapter as its click listener. Save works as in BlurActivity.
 */
package com.wellania.picinpic.frames;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import com.ixnemex.framwork.base.BaseActivity;
import com.ixnemex.framwork.base.BaseApplication;
import com.ixnemex.framwork.util.Utils;

import java.io.File;

public class PIPActivity extends BaseActivity {

    /**
     * Created in onInitContent; applyFrame's result handler writes into its fields.
     */
    private FrameOverlayView frameView;
    /**
     * The square scaled photo. It is read on the worker thread, so it must be set before
     * applyFrame runs.
     */
    private Bitmap userBitmap;

    /**
     * backImage and maskImage are drawable resource ids. region is in 600-pixel frame coordinates.
     */
    public final void applyFrame(final int backImage, final int maskImage, final FrameRect region) {


        // doInBackground runs off the main thread, while onPreExecute and onPostExecute run on it.
        // This keeps view updates on the main thread.
        new AsyncTask() {
            ProgressDialog pd;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown before the work starts and dismissed at the end of onPostExecute.
                pd = ProgressDialog.show(PIPActivity.this, "", "Processing...");
            }

            @Override
            protected Object doInBackground(Object[] params) {
                Bitmap mask = BitmapFactory.decodeResource(getResources(), maskImage);
                Bitmap frame = BitmapFactory.decodeResource(getResources(), backImage);

                // The mask and frame are stretched to the photo's size.
                Rect dest = new Rect(0, 0, userBitmap.getWidth(), userBitmap.getHeight());
                Canvas canvas = new Canvas();

                Bitmap resultBitmap = Bitmap.createBitmap(userBitmap.getWidth(), userBitmap.getHeight(), Bitmap.Config
                        .ARGB_8888);
                canvas.setBitmap(resultBitmap);
                Paint paint = new Paint();
                paint.setFilterBitmap(false);

                // The same composition as the test screen, but blurred with 25.
                Bitmap b = BitmapBlur.blur(userBitmap, 25);
                canvas.drawBitmap(b, 0, 0, paint);

                // DST_OUT removes the blurred image wherever the mask is opaque.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvas.drawBitmap(mask, null, dest, paint);

                // Clears the transfer mode so the frame covers the result normally.
                paint.setXfermode(null);
                canvas.drawBitmap(frame, null, dest, paint);

                // Passed to onPostExecute on the main thread.
                return resultBitmap;
            }

            @Override
            protected void onPostExecute(Object result) {
                Bitmap overlay = (Bitmap) result;
                super.onPostExecute(overlay);

                int left = region.left;
                int top = region.top;
                int right = region.right;
                int bottom = region.bottom;
                // Assigned straight to the view's field; the invalidate call below triggers the
                // redraw.
                frameView.overlayBitmap = overlay;

                // region coordinates are given for a 600px wide frame; scale them to the view
                int scaledLeft = (int) (left * frameView.screenWidth / 600.0F);
                int scaledTop = (int) (top * frameView.screenWidth / 600.0F);
                int scaledRight = (int) (right * frameView.screenWidth / 600.0F);
                int scaledBottom = (int) (bottom * frameView.screenWidth / 600.0F);
                // Example with screenWidth 1080 and region (50,195,250,489): a scale of 1.8 gives
                // (90,351,450,880), with width 360 and height 529.
                float regionWidth = scaledRight - scaledLeft;
                float regionHeight = scaledBottom - scaledTop;
                // frameRect takes the longer side from the region's top-left corner, so the
                // numbers above give (90,351,619,880). When width equals height neither branch
                // runs, and the flags and frameRect keep their earlier values.
                if (regionHeight > regionWidth) {
                    frameView.verticalDrag = false;
                    frameView.horizontalDrag = true;
                    int side = (int) regionHeight;
                    frameView.frameRect = new Rect(scaledLeft, scaledTop, scaledLeft + side, side + scaledTop);
                } else if (regionWidth > regionHeight) {
                    frameView.horizontalDrag = false;
                    frameView.verticalDrag = true;
                    int side = (int) regionWidth;
                    frameView.frameRect = new Rect(scaledLeft, scaledTop, scaledLeft + side, side + scaledTop);
                }
                // Unlike frameRect, the clip bounds keep the exact, non-square scaled region.
                frameView.clipBounds = new Rect(scaledLeft, scaledTop, scaledRight, scaledBottom);
                frameView.invalidate();

                // The dialog is cancelled only if it is still showing.
                if (pd.isShowing()) {
                    pd.cancel();
                }
            }
        }.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the blur screen's menu, so it offers the same home and save items.
        getMenuInflater().inflate(R.menu.menu_blur_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.menuBtnSave) {
            // Saves the parentLayout capture, which contains the frame view.
            Utils.init((PipApplication) getApplication());
            Bitmap viewToSave = Utils.captureView(findViewById(R.id.parentLayout));
            Utils.saver((BaseApplication) getApplication()).save(viewToSave, "");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onInitContent() {
        setContentView(R.layout.activity_pip);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("PIP Frames");

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;

        frameView = new FrameOverlayView(this);

        // The intent must carry a data Uri whose path points to a decodable image file.
        userBitmap = BitmapFactory.decodeFile(getIntent().getData().getPath());
        // A square of screenWidth pixels, which is the size the region scaling in applyFrame
        // expects.
        userBitmap = Bitmap.createScaledBitmap(userBitmap, screenWidth, screenWidth, false);
        frameView.setUserImage(userBitmap);

        File file = new File(getIntent().getData().getPath());
        if (file.exists() && file.canWrite()) {
            // The photo exists only in memory from here on.
            file.delete();
        }

        // The first frame is requested before frameView is added to the layout, and its result
        // arrives later on the main thread.
        applyFrame(R.drawable.frame1, R.drawable.mask1, new FrameRect(50, 195, 250, 489));

        ((RelativeLayout) findViewById(R.id.parentLayout)).addView(frameView, new RelativeLayout
                .LayoutParams(screenWidth, screenWidth));

        Gallery galleryPIP = findViewById(R.id.galleryPIP);

        // The adapter is both the data source and the item click listener.
        FrameAdapter frameAdapter = new FrameAdapter(this);
        galleryPIP.setAdapter(frameAdapter);

        galleryPIP.setOnItemClickListener(frameAdapter);

        // The thumbnail is decoded only to read its width for the margin below.
        Bitmap one = BitmapFactory.decodeResource(getResources(), R.drawable.thambnail1);
        int thumbnailWidth = one.getWidth();

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) galleryPIP.getLayoutParams();
        // Sets a negative left margin of half the screen plus half a thumbnail. For example, a
        // 1080-pixel screen and a 120-pixel thumbnail give -600.
        mlp.setMargins(-(displayMetrics.widthPixels / 2 + thumbnailWidth / 2), mlp.topMargin, mlp.rightMargin, mlp
                .bottomMargin);
    }

    @Override
    public final void onContentInitialized() {
        super.onContentInitialized();
        // Runs after the base class finishes its own setup.
        setHomeEnabled(true);
    }

    @Override
    protected final boolean hasBannerAd() {
        return true;
    }

    @Override protected final boolean hasInterstitialAd() {
        return true;
    }
}
