/*
 * Builds a four-column photo grid whose first tile is the marker "f", followed by up to six image
 * paths read from the MediaStore and then the marker "l". A click on "f" starts a camera capture
 * through the host BaseActivity. A click on "l" starts a gallery pick. Any other tile is treated
 * as a file path. Every route ends in openPhoto, which starts the next screen only when the
 * activity's mode is "photoArt". The host context must be a BaseActivity, because the click
 * handlers cast it.
 */
package com.ixnemex.framwork.ui.widgets;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixnemex.framwork.R;
import com.ixnemex.framwork.base.AbstractListener;
import com.ixnemex.framwork.base.BaseActivity;
import com.ixnemex.framwork.base.BaseWidget;
import com.ixnemex.framwork.base.GRAdapter;
import com.ixnemex.framwork.databinding.PhotoPickerBinding;
import com.ixnemex.framwork.navigation.Intents;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerWidget extends BaseWidget implements GRAdapter.ItemClickListener {
    /**
     * Set by getBinding; onSetup and onBindItems both read the recycler view through it.
     */
    private PhotoPickerBinding binding;


    public PhotoPickerWidget(Context context) {
        super(context);
    }

    public PhotoPickerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void getBinding() {
        binding = PhotoPickerBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    @Override
    protected final void onSetup() {
        super.onSetup();
        // Turns off nested scrolling so the grid does not handle scroll gestures itself inside a
        // scrolling parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The list is built once, during setup, so images added later appear only when the widget
        // is set up again.
        setItem(getAllShownImagesPath());
    }

    @Override
    protected final void onBindItems(Object item) {
        // Unchecked cast: the item must be a list of strings such as the one getAllShownImagesPath
        // builds.
        List<String> images = (List<String>) item;
        // Passes this widget as the click listener, so taps arrive in onItemClick with the tapped
        // string.
        binding.recyclerView.setAdapter(new GRAdapter<>(images, R.layout.item_photo_picker_widget, this));
    }

    //it will get the last N number of images from gallery
    private ArrayList<String> getAllShownImagesPath() {
        final ArrayList<String> listOfAllImages = new ArrayList<>();

        // The camera marker goes in first, so it is always position 0, even when the query returns
        // no cursor.
        listOfAllImages.add("f");

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.ImageColumns.DATA};

        // No selection and no sort order are given, so rows come in the provider's default order.
        Cursor cursor = getContext().getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            // Walks backwards from the last row. The size check counts the "f" marker, so at most
            // six paths are kept; for example, 10 rows give "f", six paths and "l", eight entries
            // in all.
            if (cursor.moveToLast()) {
                do {
                    listOfAllImages.add(cursor.getString(column_index_data));
                    if (listOfAllImages.size() == 7)
                        break;

                } while (cursor.moveToPrevious());
            }

            // The gallery marker is added only when a cursor came back; with a null cursor the
            // list is just ["f"].
            listOfAllImages.add("l");

            cursor.close();
            return listOfAllImages;
        }
        return listOfAllImages;
    }

    @Override
    public void onItemClick(View view, Object item) {
        String item1 = (String) item;
        if (item1.equalsIgnoreCase("f")) {
            ((BaseActivity) getContext()).captureImageFromCamera(new AbstractListener() {
                @Override
                public void onResult(Object uri) {
                    openPhoto((Uri) uri);
                }
            });

        } else if (item1.equalsIgnoreCase("l")) {
            ((BaseActivity) getContext()).pickImageFromGallery(new AbstractListener() {
                @Override
                public void onResult(Object uri) {
                    openPhoto((Uri) uri);
                }
            });

        } else {
            // Non-marker items are values from the DATA column, which are filesystem paths, so
            // they become file Uris.
            Uri path = Uri.fromFile(new File(item1));

            openPhoto(path);

        }
    }

    //open new activity depending on current page
    private void openPhoto(Uri data) {
        // In any other mode the chosen or captured photo is dropped without action.
        if (((BaseActivity) getContext()).getMode().equalsIgnoreCase("photoArt")) {
            getContext().startActivity(Intents.createIntent(getContext(), data));
        }
    }
}
