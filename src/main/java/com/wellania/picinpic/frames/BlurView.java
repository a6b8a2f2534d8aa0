/*
 * Draws a square, one screen width on each side: the bitmap returned by BitmapBlur.blur fills the
 * background, and a window of the user image is drawn into an inset rectangle on top of it.
 * setUserImage must run first, because it builds the two rectangles that every other method reads.
 * setBLUR_TYPE and setOffset rebuild the inset from the offset and the type. In the horizontal or
 * vertical type, a drag inside the inset slides the source window along one axis.
 */
package com.wellania.picinpic.frames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class BlurView extends View implements View.OnTouchListener {

    private Bitmap userImage; //Bitmap of User own Image
    private Bitmap blurredImage; //Bitmap of BlurImage

    /**
     * Display width in pixels, used as both the width and the height of every rectangle.
     */
    private int viewWidth; // Width of the View.
    /**
     * Inset in pixels. setUserImage uses a literal 25 instead, so a new value only takes effect
     * when setBLUR_TYPE or setOffset runs.
     */
    private int offset = 25; //Offset for blur.

    /**
     * At most one of these two flags is true, and onTouch moves the window only along the axis
     * whose flag is set.
     */
    private boolean horizontalMode;
    private boolean verticalMode;

    private Rect sourceRect;
    private Rect destRect;


    // 901 = horizontal, 905 = vertical, 908 = full blur.
    private int blurType = 0;


    public BlurView(Context context) {
        super(context);
        this.setOnTouchListener(this);
        viewWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Full blur is the starting type, so a new view ignores drags until setBLUR_TYPE picks 901
        // or 905.
        this.blurType = 908;
    }

    //Set User Image.
    public void setUserImage(Bitmap userImage) {
        this.userImage = userImage;
        this.blurredImage = BitmapBlur.blur(userImage, 25);
        // With a 1080-pixel screen this gives a destination of (25, 25, 1055, 1055) and a source
        // of (0, 0, 1080, 1080), so the whole square is drawn shrunk into the inset.
        destRect = new Rect(25, 25, viewWidth - 25, viewWidth - 25);
        sourceRect = new Rect(0, 0, viewWidth, viewWidth);
    }

    /**
     * Requires setUserImage first, since destRect is read here and for type 908 sourceRect is
     * changed in place. Any other value skips every branch: it only stores the type and redraws.
     */
    public void setBLUR_TYPE(int blurType) {
        this.blurType = blurType;
        if (this.blurType == 901) {
            this.sourceRect = new Rect(destRect.left, destRect.top, destRect.right, destRect.bottom);
            horizontalMode = true;
            verticalMode=false;
        }else if (this.blurType == 905) {
            this.sourceRect = new Rect(destRect.left, destRect.top, destRect.right, destRect.bottom);
            this.horizontalMode = false;
            this.verticalMode=true;
        }else if(this.blurType == 908){
            this.sourceRect.left = 0;
            this.sourceRect.top = 0;
            this.sourceRect.right = viewWidth;
            this.sourceRect.bottom = viewWidth;
            horizontalMode = false;
            this.verticalMode=false;
        }
        this.invalidate();

        //Update the Rect for the current offset.
        if (this.blurType == 901) {
            destRect.left = offset;
            destRect.right = viewWidth - offset;
            destRect.top = 0;
            destRect.bottom = viewWidth;
        } else if (this.blurType == 905) {
            destRect.top = offset;
            destRect.bottom = viewWidth - offset;
            destRect.left = 0;
            destRect.right = viewWidth;
        } else if (this.blurType == 908) {
            destRect.top = offset;
            destRect.left = offset;
            destRect.bottom = viewWidth - offset;
            destRect.right = viewWidth - offset;
        }

        // Recompute the source rect from the updated destination rect.
        if (this.blurType == 901) {
            this.sourceRect = new Rect(destRect.left, destRect.top, destRect.right, destRect.bottom);
            horizontalMode = true;
            verticalMode=false;
        }else if (this.blurType == 905) {
            this.sourceRect = new Rect(destRect.left, destRect.top, destRect.right, destRect.bottom);
            this.horizontalMode = false;
            this.verticalMode=true;
        }else if(this.blurType == 908){
            this.sourceRect.left = 0;
            this.sourceRect.top = 0;
            this.sourceRect.right = viewWidth;
            this.sourceRect.bottom = viewWidth;
            horizontalMode = false;
            this.verticalMode=false;
        }
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(blurredImage, 0, 0, null);
        canvas.drawBitmap(userImage, sourceRect, destRect, null);
    }

    // Set the offset position.
    public void setOffset(int offset) {
        // setBLUR_TYPE rewrites these same edges and also resets sourceRect, so a new offset puts
        // a dragged window back in its starting place.
        this.offset = offset;
        if (this.blurType == 901) {
            destRect.left = offset;
            destRect.right = viewWidth - offset;
            destRect.top = 0;
            destRect.bottom = viewWidth;
            this.setBLUR_TYPE(901);
        } else if (this.blurType == 905) {
            destRect.top = offset;
            destRect.bottom = viewWidth - offset;
            destRect.left = 0;
            destRect.right = viewWidth;
            this.setBLUR_TYPE(905);
        } else if (this.blurType == 908) {
            destRect.top = offset;
            destRect.left = offset;
            destRect.bottom = viewWidth - offset;
            destRect.right = viewWidth - offset;
            this.setBLUR_TYPE(908);
        }


    }

    private int lastX;
    private int lastY;

    @Override
    public boolean onTouch(View view, MotionEvent touchevent) {

        float x = touchevent.getX();
        float y = touchevent.getY();

        // Touches outside the inset return false and are not consumed; inside it every action
        // returns true, even in type 908, where nothing moves.
        if (!destRect.contains((int) x, (int) y)) return false;

        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) touchevent.getX();
                lastY = (int) touchevent.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                x = touchevent.getX();
                y = touchevent.getY();

                if (this.horizontalMode) {
                    // The window moves opposite to the finger, and the vertical branch works the
                    // same way. Moving 30 px right gives a deltaX of -30: from a source left edge
                    // of 40 the edge reaches 10, which is allowed; from 20 it would reach -10, so
                    // the whole step is rejected rather than clamped.
                    deltaX = lastX - (int) x;
                    if (sourceRect.left + deltaX >= 0 && sourceRect.right + deltaX <= viewWidth) {
                        sourceRect.left += deltaX;
                        sourceRect.right += deltaX;
                        invalidate();
                    }

                } else if (this.verticalMode) {
                    deltaY = lastY - (int) y;
                    if (sourceRect.top + deltaY >= 0 && sourceRect.bottom + deltaY <= viewWidth) {
                        sourceRect.top += deltaY;
                        sourceRect.bottom += deltaY;
                        invalidate();
                    }
                }

                // Updated even after a rejected step, so that movement is dropped instead of being
                // applied later.
                lastX = (int) x;
                lastY = (int) y;


                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    private int deltaX;
    private int deltaY;

}
