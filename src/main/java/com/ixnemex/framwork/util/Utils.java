/*
 * Turns a view into a bitmap and saves bitmaps as PNG files. captureView draws the view into a
 * bitmap of its size. A Saver writes a bitmap to a folder named after the app on external storage,
 * records the file's Uri in ArtRepository, and tells the user with a toast.
 */
package com.ixnemex.framwork.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixnemex.framwork.R;
import com.ixnemex.framwork.base.BaseApplication;
import com.ixnemex.framwork.data.ArtRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Utils {

    /**
     * Nothing to set up: the saver is handed its application.
     */
    public static void init(BaseApplication app) {
    }

    /**
     * A bitmap of the view as it is drawn, at the view's size.
     */
    public static Bitmap captureView(View view) {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Saver saver(BaseApplication app) {
        return new Saver(app);
    }

    /**
     * Saves pictures as PNG files in the app's folder on external storage and records them as
     * recent creations.
     */
    public static final class Saver {
        private final BaseApplication app;

        Saver(BaseApplication app) {
            this.app = app;
        }

        /**
         * Saves the picture under the name given or, when it is empty, under a new name that
         * overwrites no earlier creation.
         */
        public void save(Bitmap bitmap, String name) {
            File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
            // The result is ignored; if the folder cannot be made, opening the file fails and the
            // catch below reports it.
            folder.mkdirs();
            try {
                // A given name is used as it is, so it replaces any file of that name in the
                // folder.
                File file = name.isEmpty() ? File.createTempFile("art", ".png", folder) : new File(folder, name);
                OutputStream out = new FileOutputStream(file);
                try {
                    // The quality of 100 has no effect for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
                // The file is recorded only after it is written and closed, so a failed write
                // leaves no entry.
                ArtRepository.getInstance(app).add(Uri.fromFile(file).toString());
                Toast.makeText(app, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Log.e("Utils", "save failed", e);
                Toast.makeText(app, "Could not save the picture", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
