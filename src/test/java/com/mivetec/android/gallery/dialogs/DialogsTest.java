/*
 * Robolectric tests for DeleteDialog, RateAppDialog and ColorArrayAdapter, run on a real activity
 * and read back through ShadowDialog. The results list records DeleteDialog callbacks in one test
 * and counts stored rating values in another.
 */
package com.mivetec.android.gallery.dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetec.android.gallery.App;
import com.mivetec.android.gallery.R;
import com.simplemobiletools.commons.adapters.ColorArrayAdapter;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Boolean> results = new ArrayList<>();

    private AlertDialog tapDelete(boolean remember, int button) {
        // List.add returns true, so each callback records the checkbox value and returns
        // Unit.INSTANCE.
        new DeleteDialog(activity, checked -> results.add(checked) ? Unit.INSTANCE : null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.delete_remember_checkbox)).setChecked(remember);
        dialog.getButton(button).performClick();
        // Runs pending main-looper work so the dismissal caused by the click is done before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void deleteDialogReportsRememberOnlyOnYes() {
        // The taps are Yes ticked, Yes unticked, then No ticked; only the Yes taps call back,
        // giving true then false.
        AlertDialog dialog = tapDelete(true, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        tapDelete(false, AlertDialog.BUTTON_POSITIVE);
        tapDelete(true, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of(true, false), results);
    }

    @Test
    public void rateDialogCancelsThenRatesOnce() {
        RateAppDialog rateApp = new RateAppDialog(activity);
        rateApp.showRateDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.material_design_icon)).getDrawable());
        // Cancel closes the dialog without storing the rated flag.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing() || App.Companion.getPrefs().isAppRated());

        rateApp.showRateDialog();
        dialog = ShadowDialog.getLatestDialog();
        // Rating opens this package's Play Store page, closes the dialog and stores the flag.
        dialog.findViewById(R.id.rateApp).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mivetec.android.gallery", store.getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(App.Companion.getPrefs().isAppRated());

        // After rating, the call shows nothing, so only the cancelled dialog and the rated dialog
        // were ever shown.
        rateApp.showRateDialog();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateDialogRandomlyShowsOrStoresThree() {
        RateAppDialog rateApp = new RateAppDialog(activity);
        // At i = 1 with results empty, the first check expects 1 shown dialog, so this call with 1
        // must show one.
        rateApp.showRateDialogRandomly(1);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        for (int i = 1; i < 30; i++) {
            // Each call in the loop must either show a dialog or store a 3, never both. For
            // example, at i = 5 after one stored 3, 4 dialogs are shown.
            assertEquals(i - results.size(), ShadowDialog.getShownDialogs().size());
            // Clearing first means any 3 found afterwards was stored by this call.
            prefs.edit().clear().commit();
            rateApp.showRateDialogRandomly(3);
            if (prefs.getAll().containsValue(3)) {
                results.add(false);
            }
        }
        // Across 29 random calls, both outcomes must occur at least once.
        assertTrue(ShadowDialog.getShownDialogs().size() > 1 && !results.isEmpty());
    }

    @Test
    public void colorArrayAdapterColorsDropDownRowsOnly() {
        ColorArrayAdapter<String> adapter = new ColorArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1, new String[]{"Photos"}, 0xFFFF0000, 0xFF0000FF, 7);
        // Drop-down rows get the given text color, background color and bottom padding: red text,
        // blue background and 7 pixels.
        TextView row = (TextView) adapter.getDropDownView(0, null, new FrameLayout(activity));
        assertEquals(0xFFFF0000, row.getCurrentTextColor());
        assertEquals(7, row.getPaddingBottom());
        assertEquals(0xFF0000FF, ((ColorDrawable) row.getBackground()).getColor());

        // The closed view keeps the layout's own text color and background.
        TextView closed = (TextView) adapter.getView(0, null, new FrameLayout(activity));
        assertNotEquals(0xFFFF0000, closed.getCurrentTextColor());
        assertFalse(closed.getBackground() instanceof ColorDrawable);
    }
}
