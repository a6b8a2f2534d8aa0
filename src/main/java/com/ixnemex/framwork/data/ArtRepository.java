/*
 * Keeps one list of Uri strings in a private preferences file, joined by newlines under a single
 * key. add reads the list, appends to it and writes it back; getRecent splits it again. Both
 * methods are synchronized on the single instance, so a read and a write cannot interleave within
 * the process.
 */
package com.ixnemex.framwork.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The saved creations, as Uri strings kept in the app's preferences so that they last across
 * restarts; one instance a process.
 */
public final class ArtRepository {

    private static final String KEY = "creations";
    private static ArtRepository instance;

    private final SharedPreferences preferences;

    private ArtRepository(Context context) {
        preferences = context.getSharedPreferences("art_repository", Context.MODE_PRIVATE);
    }

    public static synchronized ArtRepository getInstance(Context context) {
        if (instance == null) {
            // Keeps only the application context, so the instance holds on to no activity.
            instance = new ArtRepository(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Records a creation after the earlier ones.
     */
    public synchronized void add(String uri) {
        List<String> all = getRecent(false);
        all.add(uri);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new string, so a getRecent right after this sees it.
        preferences.edit().putString(KEY, TextUtils.join("\n", all)).apply();
    }

    /**
     * The creations' Uri strings, newest first when asked, else in the order they were saved.
     */
    public synchronized List<String> getRecent(boolean newestFirst) {
        String stored = preferences.getString(KEY, "");
        // Copied into an ArrayList so that add can append and reverse can reorder; the list from
        // Arrays.asList alone is fixed-size.
        List<String> all = new ArrayList<>(stored.isEmpty() ? Collections.<String>emptyList()
                : Arrays.asList(TextUtils.split(stored, "\n")));
        if (newestFirst) {
            Collections.reverse(all);
        }
        return all;
    }
}
