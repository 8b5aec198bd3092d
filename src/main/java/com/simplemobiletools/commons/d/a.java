package com.simplemobiletools.commons.d;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class a {

    /** Shows the view in the dialog, titled unless titleId is 0; the last three are unused. */
    public static void a(Activity activity, View view, AlertDialog dialog, int titleId, Function0<Unit> callback, int mask, Object marker) {
        dialog.setView(view);
        // 0 means no title; any other value is passed to setTitle as a string resource id.
        if (titleId != 0) {
            dialog.setTitle(titleId);
        }
        dialog.show();
    }
}
