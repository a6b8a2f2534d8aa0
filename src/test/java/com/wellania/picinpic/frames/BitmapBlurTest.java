/*
 * Checks BitmapBlur.blur on a 41 x 3 strip. With radius 5, each output pixel is the integer mean
 * of an 11-pixel window. The source bitmap is left untouched, and the window counts pixels past
 * the edge as copies of the edge pixel.
 */
package com.wellania.picinpic.frames;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapBlurTest {

    @Test
    public void blurAveragesEachPixelWithItsNeighboursWithinTheRadius() {
        Bitmap line = Bitmap.createBitmap(41, 3, Bitmap.Config.ARGB_8888);
        line.eraseColor(Color.BLACK);
        for (int y = 0; y < 3; y++) {
            line.setPixel(20, y, Color.rgb(220, 110, 55));
            line.setPixel(0, y, Color.WHITE);
        }
        Bitmap blurred = BitmapBlur.blur(line, 5);

        assertEquals(Color.rgb(220, 110, 55), line.getPixel(20, 1));
        // 220 / 11 = 20 because at x = 20 the window runs over 15..25, and only the coloured pixel
        // in it is not black. At x = 15 the window is 10..20, which still reaches it.
        assertEquals(Color.rgb(220 / 11, 110 / 11, 55 / 11), blurred.getPixel(20, 1));
        assertEquals(Color.rgb(220 / 11, 110 / 11, 55 / 11), blurred.getPixel(15, 1));
        // At x = 14 the window is 9..19, so the coloured pixel drops out. Green is then 0 while
        // alpha stays 255.
        assertEquals(0, Color.green(blurred.getPixel(14, 1)));
        assertEquals(255, Color.alpha(blurred.getPixel(14, 1)));
        // Beyond the border the edge pixel stands repeated: six of the eleven are white at x = 0.
        assertEquals(255 * 6 / 11, Color.red(blurred.getPixel(0, 0)));
    }
}
