/*
 * A single callback, which BaseActivity calls only when a picture request returns OK.
 */
package com.ixnemex.framwork.base;

/**
 * Receives the result of a request, such as the Uri of a captured or picked picture.
 */
public abstract class AbstractListener {
    public abstract void onResult(Object object);
}
