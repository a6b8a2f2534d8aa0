/*
 * A null-tolerant emptiness check, so callers need no separate null test.
 */
package com.ixnemex.framwork.util;

import java.util.List;

public final class ListUtils {

    /**
     * True for a list that holds items; false for an empty list or none.
     */
    public static boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
