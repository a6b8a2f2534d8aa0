/*
 * Both constructors call getBinding and then onSetup inside the superclass constructor, which runs
 * before the subclass's field initialisers. setItem simply forwards to onBindItems.
 */
package com.ixnemex.framwork.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that inflates its binding, then sets itself up; setItem hands it the item
 * to show.
 */
public abstract class BaseWidget extends LinearLayout {

    public BaseWidget(Context context) {
        super(context);
        getBinding();
        onSetup();
    }

    public BaseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        getBinding();
        onSetup();
    }

    public abstract void getBinding();

    /**
     * A subclass that overrides this should call super to keep the vertical layout.
     */
    protected void onSetup() {
        setOrientation(VERTICAL);
    }

    public void setItem(Object item) {
        onBindItems(item);
    }

    protected abstract void onBindItems(Object item);
}
