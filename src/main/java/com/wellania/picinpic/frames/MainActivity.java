/*
 * A plain Activity, not a BaseActivity, that decodes the photo from its intent path. On a button
 * tap it builds a composite: the blurred photo, with the mask's shape erased from it, and the
 * frame drawn on top. The composite is shown in an ImageView.
 */
package com.wellania.picinpic.frames;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class MainActivity extends Activity {

    /**
     * Stays null when decoding fails, in which case the button does nothing.
     */
    Bitmap photo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        photo = BitmapFactory.decodeFile(getIntent().getData().getPath());

        findViewById(R.id.btnTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(photo != null) {


                    // The mask and frame are decoded again on every tap.
                    Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask1);
                    Bitmap frame = BitmapFactory.decodeResource(getResources(), R.drawable.frame);

                    // The mask and frame are stretched to the photo's size through this rectangle.
                    Rect dest = new Rect(0, 0, photo.getWidth(), photo.getHeight());
                    Canvas canvas = new Canvas();

                    Bitmap resultBitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(resultBitmap);
                    Paint paint = new Paint();
                    paint.setFilterBitmap(false);

                    Bitmap b = BitmapBlur.blur(photo, 20);
                    canvas.drawBitmap(b, 0, 0, paint);

                    // DST_OUT erases the blurred pixels wherever the mask is opaque, leaving
                    // transparent areas.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    canvas.drawBitmap(mask, null, dest, paint);

                    // Clears the transfer mode so the frame is drawn normally over the result.
                    paint.setXfermode(null);
                    canvas.drawBitmap(frame, null, dest, paint);

                    ImageView image = findViewById(R.id.imgTest);
                    image.setImageBitmap(resultBitmap);
                }
            }
        });
    }
}
