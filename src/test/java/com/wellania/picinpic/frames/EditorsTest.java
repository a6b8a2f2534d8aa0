/*
 * Drives the three picture editors (PIPActivity, BlurActivity, MainActivity) under Robolectric
 * with photos from Host. In those photos the red channel encodes the column, and the green
 * checkerboard is only ever 0 or 255 until something blurs it. Every test opens an editor through
 * open, which passes the photo as intent data and idles the main looper. PIP tests then wait in
 * composed until overlayBitmap is set. The helpers read package-visible view state (overlayBitmap,
 * clipBounds, frameRect, the drag flags) and sample pixels. Frame regions are written in a
 * 600-unit space and scaled to the composite's width or to the screen width.
 */
package com.wellania.picinpic.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ixnemex.framwork.data.ArtRepository;
import com.ixnemex.framwork.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorsTest {
    /**
     * Screen width in pixels. The PIP view spans it, so assertRegion scales 600-unit coordinates
     * by width / 600.
     */
    private final int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;

    /**
     * setup() brings the editor up to resumed with the photo's file Uri as data. The idle that
     * follows runs whatever the editor posted to the main looper while starting.
     */
    private <T extends Activity> T open(Class<T> editor, File photo) {
        T activity = Robolectric.buildActivity(editor, new Intent().setData(Uri.fromFile(photo))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The first child of parentLayout is the view each editor draws into. For PIP it is cast to
     * FrameOverlayView.
     */
    private static View editedView(Activity editor) {
        return ((ViewGroup) editor.findViewById(R.id.parentLayout)).getChildAt(0);
    }

    /** The PIP view once its first overlay is composed. */
    private static FrameOverlayView composed(PIPActivity pip) throws Exception {
        final FrameOverlayView view = (FrameOverlayView) editedView(pip);
        // Composition finishes later than setup, so this polls instead of reading overlayBitmap
        // straight away.
        Host.idleUntil(() -> view.overlayBitmap != null);
        return view;
    }

    /**
     * Down and event times are both 0 and meta state is 0. x and y are in the view's own
     * coordinates.
     */
    private static void touch(View view, int action, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * The photo's green is only 0 or 255, so any other value means the pixel was mixed with its
     * neighbours.
     */
    private static boolean sharp(int color) {
        return Color.green(color) == 0 || Color.green(color) == 255;
    }

    /** The overlay: blurred picture, cut out where the mask is opaque, the frame drawn on top. */
    private void assertComposite(Bitmap composite, int frame, int left, int top, int right, int bottom) {
        // Regions are given in 600 units. For a 300-wide composite the scale is 0.5, so frame1's
        // region 50..250 x 195..489 puts the hole sample at ((300 / 2) * 0.5, (684 / 2) * 0.5) =
        // (75, 171). The integer halving happens before scaling.
        float scale = composite.getWidth() / 600f;
        int hole = composite.getPixel((int) ((left + right) / 2 * scale), (int) ((top + bottom) / 2 * scale));
        assertEquals(0, Color.alpha(hole));
        // A point 8 units left of the region lies on the frame. It must equal the frame drawable's
        // own pixel there, read unscaled, so the frame is drawn on top unchanged.
        int ring = composite.getPixel((int) ((left - 8) * scale), (int) ((top + bottom) / 2 * scale));
        Bitmap frameBitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), frame);
        assertEquals(frameBitmap.getPixel(left - 8, (top + bottom) / 2), ring);
        // A point 40 units above the region, at the horizontal centre, lies outside the hole. It
        // must show the picture opaque and blurred.
        int outside = composite.getPixel(composite.getWidth() / 2, (int) ((top - 40) * scale));
        assertEquals(255, Color.alpha(outside));
        assertFalse(sharp(outside));
    }

    private void assertRegion(FrameOverlayView view, int left, int top, int right, int bottom) {
        // The region is scaled to screen pixels and must match clipBounds exactly, with each edge
        // truncated separately.
        Rect region = new Rect((int) (left * width / 600f), (int) (top * width / 600f), (int) (right * width / 600f),
                (int) (bottom * width / 600f));
        assertEquals(region, view.clipBounds);
        // frameRect is a square anchored at the region's top-left, with the longer side as its
        // edge. It overhangs the region only across the shorter side, so that is the one axis it
        // may be dragged along. For example, frame1's 200 x 294 region allows only horizontal
        // drag.
        int side = Math.max(region.width(), region.height());
        assertEquals(new Rect(region.left, region.top, region.left + side, region.top + side), view.frameRect);
        assertEquals(region.height() > region.width(), view.horizontalDrag);
        assertEquals(region.width() > region.height(), view.verticalDrag);
    }

    @Test
    public void pipComposesFrameOneAndAThumbnailTapAppliesItsFrame() throws Exception {
        File photo = Host.photo(300, 300);
        PIPActivity pip = open(PIPActivity.class, photo);
        // Opening PIP removes the photo file it was given.
        assertFalse(photo.exists());
        final FrameOverlayView view = composed(pip);
        // The latest dialog the editor showed must no longer be showing once composition is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertComposite(view.overlayBitmap, R.drawable.frame1, 50, 195, 250, 489);
        assertRegion(view, 50, 195, 250, 489);

        final Bitmap first = view.overlayBitmap;
        Gallery gallery = pip.findViewById(R.id.galleryPIP);
        // The strip offers 33 frames. Position 14 is zero-based, so the click applies frame15,
        // whose region is 466 x 128 and therefore drags vertically.
        assertEquals(33, gallery.getAdapter().getCount());
        gallery.performItemClick(gallery, 14, 0);
        // The earlier overlay stays set until it is replaced, so the wait is for a different
        // instance rather than a non-null one.
        Host.idleUntil(() -> view.overlayBitmap != first);
        assertComposite(view.overlayBitmap, R.drawable.frame15, 110, 100, 576, 228);
        assertRegion(view, 110, 100, 576, 228);
    }

    @Test
    public void dragMovesThePictureOnlyWhileItCoversTheRegion() throws Exception {
        PIPActivity pip = open(PIPActivity.class, Host.photo(300, 300));
        final FrameOverlayView view = composed(pip);
        Rect start = new Rect(view.frameRect);
        int x = view.clipBounds.centerX();
        int y = view.clipBounds.centerY();
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x - 10, y + 10);
        // Frame1's region is taller than wide, so only horizontal drag is allowed. The square
        // follows the -10 in x and ignores the +10 in y.
        start.offset(-10, 0);
        assertEquals(start, view.frameRect);
        // This move would bring the square's left edge to region.left + 10, whether counted from
        // the down point or from the last move. That would leave part of the region uncovered, so
        // frameRect keeps its place.
        touch(view, MotionEvent.ACTION_MOVE, x + 10, y);
        assertEquals(start, view.frameRect);
    }

    @Test
    public void blurModesSliderAndDragSetTheSharpPart() throws Exception {
        BlurActivity blur = open(BlurActivity.class, Host.photo(width, width));
        View view = editedView(blur);
        int middle = width / 2;
        Bitmap shown = Utils.captureView(view);
        // Before any mode button is pressed, points near the left edge and near the top are both
        // blurred.
        assertFalse(sharp(shown.getPixel(10, middle)));
        assertFalse(sharp(shown.getPixel(middle, 10)));

        blur.findViewById(R.id.btnHorizontal).performClick();
        shown = Utils.captureView(view);
        assertTrue(sharp(shown.getPixel(middle, 10)));
        assertFalse(sharp(shown.getPixel(10, middle)));
        // Red is the source column mod 256. A red of middle % 256 at x = middle means the sharp
        // picture is drawn unshifted there.
        assertEquals(middle % 256, Color.red(shown.getPixel(middle, 10)));
        touch(view, MotionEvent.ACTION_DOWN, middle, middle);
        touch(view, MotionEvent.ACTION_MOVE, middle + 10, middle);
        // After a 10-pixel drag to the right, x = middle shows column middle - 10, so the sharp
        // picture moved right with the finger. The next move, 30 from the start, leaves that
        // offset as it was.
        assertEquals((middle - 10) % 256, Color.red(Utils.captureView(view).getPixel(middle, 10)));
        touch(view, MotionEvent.ACTION_MOVE, middle + 30, middle);
        assertEquals((middle - 10) % 256, Color.red(Utils.captureView(view).getPixel(middle, 10)));

        blur.findViewById(R.id.btnVertical).performClick();
        SeekBar seekBar = blur.findViewById(R.id.seekBar);
        // The slider's range is a quarter of the screen width, for example 120 on a 480-pixel-wide
        // screen.
        assertEquals(width / 4, seekBar.getMax());
        assertTrue(sharp(Utils.captureView(view).getPixel(10, middle)));
        assertTrue(sharp(Utils.captureView(view).getPixel(middle, 30)));
        // At 75 the boundary of the sharp part on the middle column falls between y = 90 (blurred)
        // and y = 110 (sharp).
        seekBar.setProgress(75);
        shown = Utils.captureView(view);
        assertFalse(sharp(shown.getPixel(middle, 90)));
        assertTrue(sharp(shown.getPixel(middle, 110)));

        blur.findViewById(R.id.btnCenter).performClick();
        assertFalse(sharp(Utils.captureView(view).getPixel(90, middle)));
    }

    private void assertSaveWritesTheComposedView(Activity editor) {
        shadowOf(editor).clickMenuItem(R.id.menuBtnSave);
        View composed = editor.findViewById(R.id.parentLayout);
        // The newest recent creation is a Uri string whose path is the saved file. Its size must
        // equal that of the whole parentLayout.
        String newest = ArtRepository.getInstance(editor).getRecent(true).get(0);
        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(newest).getPath());
        assertEquals(composed.getWidth(), saved.getWidth());
        assertEquals(composed.getHeight(), saved.getHeight());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved"));
    }

    @Test
    public void saveInEachEditorRecordsTheComposedView() throws Exception {
        PIPActivity pip = open(PIPActivity.class, Host.photo(300, 300));
        // PIP must be composed before saving so that the saved view carries the overlay. Blur is
        // saved straight after opening.
        composed(pip);
        assertSaveWritesTheComposedView(pip);
        assertSaveWritesTheComposedView(open(BlurActivity.class, Host.photo(300, 300)));
    }

    @Test
    public void mainActivityCompositesThePictureAndIgnoresAnUnreadableOne() throws Exception {
        MainActivity main = open(MainActivity.class, Host.photo(300, 300));
        // The click composites at once, with no idle. imgTest then shows a 300-wide result laid
        // out like frame1's region in the frame drawable.
        main.findViewById(R.id.btnTest).performClick();
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.imgTest)).getDrawable()).getBitmap();
        assertEquals(300, shown.getWidth());
        assertComposite(shown, R.drawable.frame, 50, 195, 250, 489);

        // missing.png is never written, so the editor gets an unreadable picture. The click must
        // leave imgTest without a drawable instead of failing.
        main = open(MainActivity.class, new File(main.getCacheDir(), "missing.png"));
        main.findViewById(R.id.btnTest).performClick();
        assertNull(((ImageView) main.findViewById(R.id.imgTest)).getDrawable());
    }
}
