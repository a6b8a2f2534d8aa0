package com.ixnemex.framwork.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnemex.framwork.R;

/**
 * Binding of photo_picker, as the data-binding compiler would generate it: its grid, and no
 * variables.
 */
public class PhotoPickerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public PhotoPickerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        setRootTag(root);
    }

    /**
     * Inflates the layout into the parent.
     */
    public static PhotoPickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.photo_picker, parent, true);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
