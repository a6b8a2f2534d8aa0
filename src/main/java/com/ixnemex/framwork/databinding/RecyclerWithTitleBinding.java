package com.ixnemex.framwork.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnemex.framwork.R;

/**
 * Binding of recylerview_with_title, as the data-binding compiler would generate it: its title and
 * grid, and no variables.
 */
public class RecyclerWithTitleBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView title;

    public RecyclerWithTitleBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        title = (TextView) root.findViewById(R.id.title);
        setRootTag(root);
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
