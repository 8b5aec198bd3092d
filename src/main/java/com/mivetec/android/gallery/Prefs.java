/*
 * Keeps whether the app has been rated as a boolean under app_rated in the default shared
 * preferences that m opens; it reads false until set, and writes are applied asynchronously.
 */
package com.mivetec.android.gallery;

import android.content.Context;

import com.simplemobiletools.commons.c.m;

public class Prefs extends m {
    private static final String APP_RATED = "app_rated";

    public Prefs(Context context) {
        super(context);
    }

    public boolean isAppRated() {
        return prefs.getBoolean(APP_RATED, false);
    }

    public void setAppRated(boolean appRated) {
        prefs.edit().putBoolean(APP_RATED, appRated).apply();
    }
}
