/*
 * Keeps the ad-free flag as a boolean under ad_free in the default shared preferences from m; it
 * reads false until set.
 */
package com.simplemobiletools.commons.helpers;

import android.content.Context;

import com.simplemobiletools.commons.c.m;

public class AdFreeStore extends m {
    private static final String AD_FREE = "ad_free";

    public AdFreeStore(Context context) {
        super(context);
    }

    public boolean isAdFree() {
        return prefs.getBoolean(AD_FREE, false);
    }

    public void setAdFree(boolean adFree) {
        prefs.edit().putBoolean(AD_FREE, adFree).apply();
    }
}
