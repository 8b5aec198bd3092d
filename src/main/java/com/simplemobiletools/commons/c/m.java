package com.simplemobiletools.commons.c;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's shared preferences; the app's prefs and AdFreeStore build on it.
 */
public class m {
    protected final SharedPreferences prefs;

    public m(Context context) {
        // Every subclass shares this one file, so their keys, such as app_rated and ad_free, must
        // differ.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void a(int value) {
        prefs.edit().putInt("a", value).apply();
    }
}
