/*
 * Numbers the binding variables that DataBinderMapper names and bindings check.
 */
package com.ixnemex.framwork;

/**
 * Ids of the data-binding variables, which the data-binding compiler would generate.
 */
public final class BR {
    public static final int _all = 0;
    public static final int item = 1;
}
