/*
 * Draws the user image scaled into frameRect, with an overlay bitmap on top of it at the origin,
 * and lets a one-axis drag slide frameRect. Nothing is drawn until userImage, overlayBitmap and
 * frameRect are all non-null. onTouch reads clipBounds on every event, so clipBounds must be set
 * before touches arrive.
 */
package com.wellania.picinpic.frames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

//Pip Overlay View, for Pip overlay frame.
public final class FrameOverlayView extends View implements View.OnTouchListener {

    private Context context;

    private Bitmap userImage;

    Bitmap overlayBitmap;
    Rect frameRect;
    Rect clipBounds;
    boolean horizontalDrag;
    boolean verticalDrag;
    int screenWidth;


    public FrameOverlayView(Context context) {
        super(context);
        this.context = context;
        this.setOnTouchListener(this);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    //Set user own image.
    public void setUserImage(Bitmap userImage) {
        this.userImage = userImage;
    }


    //Function to draw the user own image and overlay image.
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (userImage != null && this.overlayBitmap != null && frameRect != null) {
            canvas.drawBitmap(userImage, null, frameRect, null);
            // Drawn second so that it covers the user image wherever the overlay is opaque.
            canvas.drawBitmap(this.overlayBitmap, 0, 0, null);
        }

    }


    private int lastX;
    private int lastY;

    //Drag the user image while it keeps covering the clip bounds.
    @Override
    public boolean onTouch(View view, MotionEvent touchevent) {

        float x = touchevent.getX();
        float y = touchevent.getY();
        // Touches outside clipBounds return false and are not consumed.
        if (!clipBounds.contains((int) x, (int) y)) return false;


        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) touchevent.getX();
                lastY = (int) touchevent.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                x = touchevent.getX();
                y = touchevent.getY();
                if (this.horizontalDrag) {
                    // Here the image follows the finger. Example with clipBounds left 100, right
                    // 500 and frameRect left 80, right 600: a 30 px drag to the right would move
                    // left to 110, past 100, so the step is refused; a 50 px drag to the left
                    // gives 30 and 550, which still cover the bounds, so it applies. Vertical
                    // drags use the same test on top and bottom.
                    deltaX = (int) x - lastX;
                    if (frameRect.left + deltaX <= clipBounds.left && frameRect.right + deltaX >= clipBounds.right) {
                        frameRect.left += deltaX;
                        frameRect.right += deltaX;
                        invalidate();
                    }

                } else if (this.verticalDrag) {
                    deltaY = (int) y - lastY;
                    if (frameRect.top + deltaY <= clipBounds.top && frameRect.bottom + deltaY >= clipBounds.bottom) {
                        frameRect.top += deltaY;
                        frameRect.bottom += deltaY;
                        invalidate();
                    }

                }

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
