/*
 * Asks the user to confirm a deletion in an alert whose view is an inflated layout holding a
 * remember checkbox. The constructor inflates that layout, builds the dialog with a listener on
 * the yes label and none on the no label, then passes activity, view and dialog to a shared
 * helper. Choosing yes dismisses the dialog and calls the callback with the checkbox state, while
 * no never reaches the callback.
 */
package com.mivetec.android.gallery.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.mivetec.android.gallery.R;
import com.simplemobiletools.commons.views.MyAppCompatCheckbox;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteDialog {
    private final Activity    activity;
    private final Function1<? super Boolean, Unit> callback;
    private final View        dialogView;
    private       AlertDialog dialog;

    public DeleteDialog(Activity activity,  Function1<? super Boolean, Unit> callback) {
        this.activity = activity;
        this.callback = callback;
        View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_delete_with_remember, null);
        // A null inflation result is turned into a NullPointerException right here, so dialogView
        // is never null afterwards.
        if (view == null) {
            Intrinsics.throwNpe();
        }

        this.dialogView = view;

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
                .a(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        DeleteDialog.onYesClicked(DeleteDialog.this);
                    }
                }).b(R.string.no, null);
        this.dialog = builder.b();

        com.simplemobiletools.commons.d.a.a(this.activity, dialogView, dialog, 0, null, 12, null);
    }

    /**
     * Static entry used by the yes listener. It only forwards to the private reportResult, which
     * reads the same dialogView this instance inflated.
     */
    public static final void onYesClicked(DeleteDialog deleteDialog) {
        deleteDialog.reportResult();
    }

    // Closes the dialog and passes the "remember" checkbox state to the callback.
    private final void reportResult() {
        dialog.dismiss();
        MyAppCompatCheckbox checkbox = this.dialogView.findViewById(R.id.delete_remember_checkbox);
        Intrinsics.checkExpressionValueIsNotNull(checkbox, "view.delete_remember_checkbox");
        this.callback.invoke(checkbox.isChecked());
    }
}
