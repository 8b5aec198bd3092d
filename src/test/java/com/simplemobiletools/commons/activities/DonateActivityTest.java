/*
 * Robolectric tests for DonateActivity's ad-free purchase screen and for Purchase parceling and
 * equality. Each test sets up billing through the application shadow: by default nothing answers
 * the bind intent, one test makes binding fail, and one binds PlayBillingStandIn as the service.
 * AdFreeStore writes reach the preferences the activity reads.
 */
package com.simplemobiletools.commons.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.view.View;

import com.android.vending.billing.PlayBillingStandIn;
import com.simplemobiletools.commons.Billing.Purchase;
import com.simplemobiletools.commons.Billing.PurchaseData;
import com.simplemobiletools.commons.helpers.AdFreeStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest {
    private static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
    private final Application app = RuntimeEnvironment.getApplication();

    private DonateActivity start() {
        return Robolectric.buildActivity(DonateActivity.class).setup().get();
    }

    @Test
    public void opensWithCardUnlessAdFree() {
        DonateActivity activity = start();
        assertEquals("Remove ads", activity.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, activity.adFreeCard.getVisibility());
        assertEquals(View.GONE, activity.enjoyAdFree.getVisibility());
        // Nothing answers the bind intent here, so the activity toasts that billing is
        // unavailable.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("In-app billing service is unavailable"));

        // Setting the flag before the next start swaps the card for the ad-free message.
        new AdFreeStore(app).setAdFree(true);
        activity = start();
        assertEquals(View.GONE, activity.adFreeCard.getVisibility());
        assertEquals(View.VISIBLE, activity.enjoyAdFree.getVisibility());
    }

    @Test
    public void toolbarNavigationCloses() {
        DonateActivity activity = start();
        activity.toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardRefusesBeforeBillingConnects() {
        // Binding fails, so billing never initializes and a card click only toasts.
        shadowOf(app).declareActionUnbindable(BIND);
        start().adFreeCard.performClick();
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardBuysOnlyWhenNotAdFreeAndUnverifiedPurchaseIsRefused() {
        ComponentName play = new ComponentName("com.android.vending", "InAppBillingService");
        // Binds PlayBillingStandIn for the Play component and registers it for the bind intent, so
        // the availability check passes and binding connects.
        shadowOf(app).setComponentNameAndServiceForBindService(play, new PlayBillingStandIn(app));
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(play);
        shadowOf(app.getPackageManager()).addIntentFilterForService(play, new IntentFilter(BIND));
        DonateActivity activity = start();
        // The absence of a toast shows that billing was found available.
        assertNull(ShadowToast.getLatestToast());
        activity.adFreeCard.performClick();
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // Sending the request starts the purchase activity, whose intent carries the product id as
        // ITEM_ID.
        request.send();
        assertEquals("adfreegallery", shadowOf(app).getNextStartedActivity().getStringExtra("ITEM_ID"));

        // A cancel, a result whose signature cannot verify, and a foreign request code must each
        // leave the store not ad-free and the card shown.
        activity.onActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(request.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"adfreegallery\"}").putExtra("INAPP_DATA_SIGNATURE", "c2ln"));
        activity.onActivityResult(request.requestCode + 1, Activity.RESULT_OK, null);
        assertFalse(new AdFreeStore(app).isAdFree());
        assertEquals(View.VISIBLE, activity.adFreeCard.getVisibility());

        // With the flag set, a click toasts, hides the card and launches nothing, so the last
        // intent sender request is still the earlier one.
        new AdFreeStore(app).setAdFree(true);
        activity.adFreeCard.performClick();
        assertEquals("Already Purchased", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.adFreeCard.getVisibility());
        assertSame(request, shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void closingUnbindsBilling() {
        Robolectric.buildActivity(DonateActivity.class).setup().destroy();
        // Destroying the activity must unbind exactly one service connection.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    /**
     * Builds purchase JSON with purchaseTime 1000 and signature sig; the orderId key is left out
     * when order is null.
     */
    private static Purchase purchase(String order, String token) throws Exception {
        return new Purchase(new PurchaseData("{\"productId\":\"adfreegallery\",\"purchaseToken\":\"" + token
                + "\",\"purchaseTime\":1000" + (order == null ? "" : ",\"orderId\":\"" + order + "\"") + "}", "sig"));
    }

    @Test
    public void purchaseParcelsEqualsByOrderIdAndPrints() throws Exception {
        Parcel parcel = Parcel.obtain();
        purchase("GPA.1", "t").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Purchase back = Purchase.CREATOR.createFromParcel(parcel);
        // The parcel round trip keeps the product, time, order id, token and signature, as the
        // toString text shows.
        assertEquals("adfreegallery purchased at " + new Date(1000) + "(GPA.1). Token: t, Signature: sig", back.toString());

        // Equality and hashCode follow the order id alone. A different token still matches and two
        // purchases with no order id match each other, but a missing or different order id does
        // not match.
        assertEquals(purchase("GPA.1", "u"), back);
        assertEquals(purchase("GPA.1", "u").hashCode(), back.hashCode());
        assertEquals(purchase(null, "a"), purchase(null, "b"));
        assertNotEquals(purchase(null, "t"), back);
        assertNotEquals(purchase("GPA.2", "t"), back);
    }
}
