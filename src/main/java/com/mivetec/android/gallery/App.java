/*
 * Creates the single Prefs when the application starts and exposes it statically through
 * Companion; getPrefs returns null until onCreate has run.
 */
package com.mivetec.android.gallery;

import android.app.Application;

public class App extends Application {
    public static final Companion Companion = new Companion();

    private static Prefs prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new Prefs(this);
    }

    public static final class Companion {
        public final Prefs getPrefs() {
            return prefs;
        }
    }
}
