/*
 * Holds the left, top, right and bottom edges of a rectangle as public ints.
 */
package com.wellania.picinpic.frames;

public final class FrameRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public FrameRect(int l, int t, int r, int b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }

}
