/*
 * Hosts both framework widgets in one BaseActivity under Robolectric, with a fake media provider
 * registered for MediaStore. It checks what each widget starts when a cell is clicked. The mode
 * extra drives the behaviour: with photoArt a cell opens an intent, and with an empty mode the
 * tests expect nothing to start. Creations are saved between screens, so each new screen reads
 * what the earlier ones saved.
 */
package com.ixnemex.framwork.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.framwork.R;
import com.ixnemex.framwork.base.BaseActivity;
import com.ixnemex.framwork.data.ArtRepository;
import com.ixnemex.framwork.navigation.Intents;
import com.wellania.picinpic.frames.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /** A screen of an app built on the framework, hosting both widgets. */
    public static class HostActivity extends BaseActivity {
        PhotoPickerWidget picker;
        RecentCreationsWidget recent;

        @Override
        public void onInitContent() {
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            // The widgets are built in onInitContent, so their grids exist when the tests look
            // them up after setup.
            content.addView(picker = new PhotoPickerWidget(this));
            content.addView(recent = new RecentCreationsWidget(this));
            setContentView(content);
        }
    }

    /** MediaStore's images, as the device's media provider answers: oldest row first. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns follow the caller's projection, and each row gives one value, so the
            // query must ask for exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Nine rows with 1.jpg first; the test expects 9.jpg, the last row, in the first image
            // cell.
            for (int i = 1; i <= 9; i++) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/" + i + ".jpg"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void newProcess() throws Exception {
        // Runs before each test, together with registering the fake provider under MediaStore's
        // authority so the picker's queries reach it.
        Host.newProcess();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    private static HostActivity host(String mode) {
        // setup creates, starts, resumes and shows the activity, so onInitContent and
        // onContentInitialized have run by the time it is returned.
        return Robolectric.buildActivity(HostActivity.class, new Intent().putExtra("mode", mode)).setup().get();
    }

    private static View cell(RecyclerView grid, int position) {
        // The grid must be laid out; the holder is null for a position that is not attached.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void photoPickerShowsCameraNewestImagesAndGallery() {
        HostActivity host = host("photoArt");
        RecyclerView grid = host.picker.findViewById(R.id.recyclerView);
        // Eight cells: the camera at 0, the gallery at 7, and positions 1 to 6 in between.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(R.drawable.picker_camera,
                shadowOf(((ImageView) cell(grid, 0)).getDrawable()).getCreatedFromResId());

        cell(grid, 1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        // The intents are compared through toUri because Intent has no value equality; the
        // expected intent opens the newest image for editing.
        assertEquals(Intents.createIntent(host, Uri.fromFile(new File("/sdcard/DCIM/9.jpg"))).toUri(0),
                open.toUri(0));
        cell(grid, 0).performClick();
        // The camera cell starts BaseActivity's capture request.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(host).getNextStartedActivity().getAction());
        cell(grid, 7).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(host).getNextStartedActivity().getAction());

        host = host("");
        cell((RecyclerView) host.picker.findViewById(R.id.recyclerView), 6).performClick();
        // With an empty mode, a tap on an image cell starts nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void recentCreationsShowsSavedOnesNewestFirstAndHidesWhenNone() {
        // With nothing saved yet, the widget hides itself.
        assertEquals(View.GONE, host("photoArt").recent.getVisibility());

        // Each call to host makes a new screen, but the saves go to the single ArtRepository of
        // the process, which later screens read.
        ArtRepository.getInstance(host("").getApplication()).add("file:///sdcard/art1.png");
        ArtRepository.getInstance(host("").getApplication()).add("file:///sdcard/art2.png");
        HostActivity host = host("photoArt");
        assertEquals(View.VISIBLE, host.recent.getVisibility());
        assertEquals("Recent creations", ((TextView) host.recent.findViewById(R.id.title)).getText().toString());
        RecyclerView grid = host.recent.findViewById(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        cell(grid, 0).performClick();
        // Cell 0 holds art2, the last one saved, matching the newest-first order.
        assertEquals(Uri.parse("file:///sdcard/art2.png"), shadowOf(host).getNextStartedActivity().getData());

        host = host("");
        cell((RecyclerView) host.recent.findViewById(R.id.recyclerView), 0).performClick();
        // As with the picker, an empty mode makes a tap start nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
