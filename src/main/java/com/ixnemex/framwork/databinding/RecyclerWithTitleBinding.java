/*
 * Exposes the title and grid of the titled list layout. DataBinderMapper builds it for
 * recylerview_with_title, and since it binds no variables, its users set the views directly.
 */
package com.ixnemex.framwork.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnemex.framwork.R;

/**
 * Binding of recylerview_with_title, as the data-binding compiler would generate it: its title and
 * grid, and no variables.
 */
public class RecyclerWithTitleBinding extends StaticBinding {
    public final RecyclerView recyclerView;
    public final TextView title;

    public RecyclerWithTitleBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        title = root.findViewById(R.id.title);
        setRootTag(root);
    }
}
