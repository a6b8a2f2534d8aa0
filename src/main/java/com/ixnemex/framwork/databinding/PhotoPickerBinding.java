/*
 * Holds the picker layout's grid and tags the root so the runtime can find this binding again.
 * inflate attaches the new layout to the parent at once and returns the binding that
 * DataBinderMapper builds for it.
 */
package com.ixnemex.framwork.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnemex.framwork.R;

/**
 * Binding of photo_picker, as the data-binding compiler would generate it: its grid, and no
 * variables.
 */
public class PhotoPickerBinding extends StaticBinding {
    public final RecyclerView recyclerView;

    public PhotoPickerBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
    }

    /**
     * Inflates the layout into the parent.
     */
    public static PhotoPickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The result's type rests on DataBinderMapper mapping photo_picker to this class.
        return DataBindingUtil.inflate(inflater, R.layout.photo_picker, parent, true);
    }
}
