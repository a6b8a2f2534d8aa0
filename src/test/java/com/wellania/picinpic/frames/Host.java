/*
 * Helpers shared by the Robolectric suites. photo builds input pictures with a known pattern, and
 * newProcess clears static state so that each test starts as in a fresh process. idleUntil polls
 * work that finishes after the main looper has run, and crop acts as the user in uCrop's screen.
 * crop needs its caller to have just started uCrop for a result.
 */
package com.wellania.picinpic.frames;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.ixnemex.framwork.data.ArtRepository;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.Callable;

/** Plays the parts of the user's pictures and of the other apps that the app's screens start. */
public final class Host {

    /**
     * A w x h picture file whose red channel is the column (mod 256) and whose green channel is a
     * black and white checkerboard of 8-pixel squares: sharp where green is 0 or 255.
     */
    public static File photo(int w, int h) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // `<<` binds tighter than `|`, and blue is always 0. Example: (300, 5) gives red
                // 300 % 256 = 44 and squares 37 + 0 = 37, which is odd, so green is 255 and the
                // pixel is 0xFF2CFF00.
                bitmap.setPixel(x, y, 0xFF000000 | (x % 256) << 16 | ((x / 8 + y / 8) % 2 == 0 ? 0 : 0xFF00));
            }
        }
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decoding gives back the exact channel values that the tests
            // compare. The quality argument does not apply to PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Forgets what the process keeps between tests, as a new process would: the recent creations'
     * instance, and FileProvider's roots, which lie in each test's own folders.
     */
    public static void newProcess() throws Exception {
        // Both fields are static, so get and set take null as the receiver.
        for (Field field : new Field[]{ArtRepository.class.getDeclaredField("instance"),
                FileProvider.class.getDeclaredField("sCache")}) {
            field.setAccessible(true);
            // FileProvider's sCache gets a fresh empty HashMap. ArtRepository's instance is set to
            // null.
            field.set(null, field.getType() == HashMap.class ? new HashMap<>() : null);
        }
    }

    /** Runs the main looper, letting background work go on, until the condition holds. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        // There are at most 500 rounds of idling plus a 20 ms sleep, about ten seconds in all. The
        // sleep gives other threads time to post their results to the main looper.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more, so running out of rounds fails the test.
        assertTrue(condition.call());
    }

    /** Crops as the user does in uCrop's screen, and returns that screen's finished activity. */
    static Activity crop(Activity caller) throws Exception {
        // This takes the caller's pending for-result start. It throws if the caller started
        // nothing for a result.
        final UCropActivity crop = Robolectric.buildActivity(UCropActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        final ImageView image = crop.findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        // The crop button is pressed only after the picture has loaded into uCrop's view.
        idleUntil(() -> image.getDrawable() != null);
        shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        // Finishing is when uCrop has set its result code and intent, which cropAndExpect hands
        // back.
        idleUntil(crop::isFinishing);
        return crop;
    }
}
