/*
 * Tests PhotoSelectionActivity. It is opened with an action_type extra, where 165 leads to PIP and
 * 276 to Blur. It takes a gallery pick or a camera photo, sends it through uCrop, and opens the
 * chosen editor on the crop written to PIP Frames/temp.jpg on external storage. Host.newProcess
 * runs before each test, and Host.crop plays uCrop's screen. cropAndExpect passes the crop's
 * result back into the selection screen and checks the editor's intent and temp.jpg's size.
 */
package com.wellania.picinpic.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectionTest {
    private final int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
    /**
     * The crop target that both flows share. open checks that it exists once the screen has
     * started, before anything is picked.
     */
    private final File temp = new File(new File(Environment.getExternalStorageDirectory(), "PIP Frames"), "temp.jpg");

    @Before
    public void newProcess() throws Exception {
        Host.newProcess();
    }

    private PhotoSelectionActivity open(int actionType) {
        PhotoSelectionActivity selection = Robolectric.buildActivity(PhotoSelectionActivity.class,
                new Intent().putExtra("action_type", actionType)).setup().get();
        assertTrue(temp.exists());
        return selection;
    }

    /** Crops in uCrop, hands its result back, and checks the editor that opens with temp.jpg. */
    private void cropAndExpect(PhotoSelectionActivity selection, Class<?> editor) throws Exception {
        Activity crop = Host.crop(selection);
        ShadowActivity shadowCrop = shadowOf(crop);
        // The crop activity was built apart from the selection screen, so its result reaches the
        // screen only through this direct call with UCrop.REQUEST_CROP.
        selection.onActivityResult(UCrop.REQUEST_CROP, shadowCrop.getResultCode(), shadowCrop.getResultIntent());
        Intent next = shadowOf(selection).getNextStartedActivity();
        assertEquals(editor.getName(), next.getComponent().getClassName());
        assertEquals(Uri.fromFile(temp), next.getData());
        // inJustDecodeBounds reads only the width and height. The crop must come out square and no
        // wider than the screen, even for the 500 x 400 and 300 x 600 inputs.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(temp.getPath(), size);
        assertEquals(size.outWidth, size.outHeight);
        assertTrue(size.outWidth <= width);
    }

    @Test
    public void galleryPictureIsCroppedIntoTempAndOpensPip() throws Exception {
        PhotoSelectionActivity selection = open(165);
        selection.findViewById(R.id.btnGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(selection).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // This plays the gallery, returning the picked picture as a file Uri in the result's data.
        shadowOf(selection).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(Host.photo(500, 400))));
        cropAndExpect(selection, PIPActivity.class);
    }

    @Test
    public void cameraPhotoIsCroppedIntoTempAndOpensBlur() throws Exception {
        PhotoSelectionActivity selection = open(276);
        selection.findViewById(R.id.btnCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(selection).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera writes to the Uri passed in EXTRA_OUTPUT. The test writes a 300 x 600 PNG
        // there through the content resolver, then returns RESULT_OK with no data intent, since
        // the picture is already in that file.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = selection.getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(Host.photo(300, 600).toPath()));
        }
        shadowOf(selection).receiveResult(capture.intent, Activity.RESULT_OK, null);
        cropAndExpect(selection, BlurActivity.class);
    }

    @Test
    public void homeArrowClosesTheScreen() {
        PhotoSelectionActivity selection = open(165);
        // The action bar's home item finishes the selection screen.
        shadowOf(selection).clickMenuItem(android.R.id.home);
        assertTrue(selection.isFinishing());
    }
}
