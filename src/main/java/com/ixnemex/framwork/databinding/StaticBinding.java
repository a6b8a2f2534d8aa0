/*
 * Fills in the methods that ViewDataBinding requires with no-ops for layouts that have no
 * variables. setVariable refuses every id and nothing is ever pending, so executePendingBindings
 * does nothing and subclasses need only look up their views.
 */
package com.ixnemex.framwork.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the bindings of layouts that have views but no variables: there is nothing to bind.
 */
abstract class StaticBinding extends ViewDataBinding {

    StaticBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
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
