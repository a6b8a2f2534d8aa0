/*
 * Builds the edit intent with setPackage set to this app's own package, so only this app's
 * activities can answer it.
 */
package com.ixnemex.framwork.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class Intents {

    /**
     * The intent that opens the picture for editing in the host app.
     */
    public static Intent createIntent(Context context, Uri data) {
        return new Intent(Intent.ACTION_EDIT).setDataAndType(data, "image/*").setPackage(context.getPackageName());
    }
}
