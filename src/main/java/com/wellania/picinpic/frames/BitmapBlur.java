/*
 * Blurs in two passes over two int arrays. The row pass reads pixels and writes rows; the column
 * pass reads rows and writes back into pixels, which then fill the new bitmap. blurLine keeps a
 * running sum per channel, so each pixel costs one subtraction and one addition whatever the
 * radius.
 */
package com.wellania.picinpic.frames;

import android.graphics.Bitmap;

/**
 * Blurs bitmaps in plain Java: a box blur of the given radius along the rows, then down the
 * columns, on every channel, with the edge pixels repeated beyond the border.
 */
public final class BitmapBlur {

    /**
     * Returns a blurred copy of the bitmap; the bitmap itself is left as it is.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] rows = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            // Row y starts at y * width, and its pixels are 1 apart.
            blurLine(pixels, rows, y * width, 1, width, radius);
        }
        for (int x = 0; x < width; x++) {
            // Column x starts at x, and its pixels are width apart.
            blurLine(rows, pixels, x, width, height, radius);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    // Each of the count pixels of the line, at start, start + step, ..., becomes in out the mean of
    // the 2 * radius + 1 pixels around it in in.
    private static void blurLine(int[] in, int[] out, int start, int step, int count, int radius) {
        int window = 2 * radius + 1;
        int[] sum = new int[4];
        // Clamped indices repeat the edge pixel for the part of the window before the line. With
        // radius 2, the starting sum holds pixel 0 three times, then pixels 1 and 2.
        for (int i = -radius; i <= radius; i++) {
            add(sum, in[start + Math.min(Math.max(i, 0), count - 1) * step], 1);
        }
        for (int i = 0; i < count; i++) {
            // Alpha is channel 0 and blue is channel 3, matching the shifts in add; integer
            // division rounds each mean down.
            out[start + i * step] = (sum[0] / window) << 24 | (sum[1] / window) << 16 | (sum[2] / window) << 8
                    | sum[3] / window;
            // Slides the window one step: drops the pixel at i - radius and adds the one at i +
            // radius + 1, both clamped to the line.
            add(sum, in[start + Math.max(i - radius, 0) * step], -1);
            add(sum, in[start + Math.min(i + radius + 1, count - 1) * step], 1);
        }
    }

    private static void add(int[] sum, int color, int sign) {
        for (int c = 0; c < 4; c++) {
            sum[c] += sign * ((color >>> (24 - 8 * c)) & 0xFF);
        }
    }
}
