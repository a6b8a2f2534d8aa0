/*
 * Binds one picker cell. setVariable stores the item and marks the binding dirty; executeBindings,
 * run by the runtime or by executePendingBindings, then picks the image. The match is
 * case-insensitive, so "F" and "L" also select placeholders. A null item leaves the image the cell
 * already showed.
 */
package com.ixnemex.framwork.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnemex.framwork.BR;
import com.ixnemex.framwork.R;

import java.io.File;

/**
 * Binding of item_photo_picker_widget, as the data-binding compiler would generate it: the item
 * "f" shows the camera placeholder, "l" the gallery placeholder, any other the image at that path.
 */
public class ItemPhotoPickerWidgetBinding extends ViewDataBinding {
    public final ImageView image;
    private String item;
    private boolean dirty = true;

    public ItemPhotoPickerWidgetBinding(DataBindingComponent component, View root) {
        // Zero local fields: nothing observable is watched, so onFieldChange never reports a
        // change.
        super(component, root, 0);
        image = root.findViewById(R.id.image);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Other variable ids are refused with false.
        if (variableId != BR.item) {
            return false;
        }
        // A value that is not a String throws ClassCastException here.
        item = (String) value;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if ("f".equalsIgnoreCase(item)) {
            image.setImageResource(R.drawable.picker_camera);
        } else if ("l".equalsIgnoreCase(item)) {
            image.setImageResource(R.drawable.picker_gallery);
        } else if (item != null) {
            // The item is treated as a plain file path, not a Uri string, and Glide loads it into
            // the view.
            Glide.with(image).load(new File(item)).into(image);
        }
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
