/*
 * Binds to the Play billing service when constructed and reports the connection through
 * onBillingInitialized. Then purchase asks the service for a buy intent and launches it, and
 * handleActivityResult turns the returned result into a cancel, success or error callback. A
 * success is reported only after the purchase JSON verifies against its signature, with licenseKey
 * as the RSA public key. The connection callbacks set and clear the service field and purchase
 * reads it, so purchase needs onBillingInitialized first; destroy unbinds the connection the
 * constructor made.
 */
package com.simplemobiletools.commons.Billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Talks to Google Play's In-app Billing service, version 3.
 */
public class BillingHelper {
    private static final int PURCHASE_REQUEST_CODE = 2061;
    private static final int RESPONSE_ERROR = 6;

    private final Context context;
    private final String licenseKey;
    private final PurchaseListener listener;
    /**
     * Null before the connection and after a disconnect; purchase then fails with an exception,
     * which its catch reports as RESPONSE_ERROR.
     */
    private IInAppBillingService service;

    private final ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IInAppBillingService.Stub.asInterface(binder);
            listener.onBillingInitialized();
        }

        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public BillingHelper(Context context, String licenseKey, String merchantId, PurchaseListener listener) {
        this.context = context;
        this.licenseKey = licenseKey;
        this.listener = listener;
        context.bindService(bindIntent(), connection, Context.BIND_AUTO_CREATE);
    }

    private static Intent bindIntent() {
        return new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
    }

    /**
     * Only checks that some installed service answers the bind intent; it neither binds nor
     * connects.
     */
    public static boolean isAvailable(Context context) {
        return !context.getPackageManager().queryIntentServices(bindIntent(), 0).isEmpty();
    }

    public void purchase(Activity activity, String productId) {
        try {
            Bundle answer = service.getBuyIntent(3, activity.getPackageName(), productId, "inapp", null);
            int response = answer.getInt("RESPONSE_CODE");
            if (response != 0) {
                listener.onError(response, null);
                return;
            }
            PendingIntent buy = answer.getParcelable("BUY_INTENT");
            // The result returns to the activity with PURCHASE_REQUEST_CODE, and the activity must
            // hand it to handleActivityResult.
            activity.startIntentSenderForResult(buy.getIntentSender(), PURCHASE_REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            listener.onError(RESPONSE_ERROR, e);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PURCHASE_REQUEST_CODE) {
            return false;
        }
        // Null data counts as error 6, while data without RESPONSE_CODE counts as 0. So RESULT_OK
        // with no extras reaches verification, fails on the null JSON and ends in onError with 6.
        int response = data == null ? RESPONSE_ERROR : data.getIntExtra("RESPONSE_CODE", 0);
        if (resultCode == Activity.RESULT_CANCELED || response == 1) {
            listener.onPurchaseCancelled();
        } else if (resultCode == Activity.RESULT_OK && response == 0) {
            String json = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            try {
                // A signature that does not verify throws and lands in onError with 6, so no
                // success is reported.
                Signature check = Signature.getInstance("SHA1withRSA");
                check.initVerify(KeyFactory.getInstance("RSA")
                        .generatePublic(new X509EncodedKeySpec(Base64.decode(licenseKey, Base64.DEFAULT))));
                check.update(json.getBytes("UTF-8"));
                if (!check.verify(Base64.decode(signature, Base64.DEFAULT))) {
                    throw new SecurityException("Purchase signature does not verify");
                }
                Purchase purchase = new Purchase(new PurchaseData(json, signature));
                listener.onPurchaseSuccess(purchase.productId, purchase);
            } catch (Exception e) {
                listener.onError(RESPONSE_ERROR, e);
            }
        } else {
            // Other cases, such as RESULT_OK with response 7, pass the response code to onError.
            listener.onError(response, null);
        }
        return true;
    }

    public void destroy() {
        context.unbindService(connection);
    }

    public interface PurchaseListener {
        void onPurchaseSuccess(String productId, Purchase purchase);

        void onPurchaseCancelled();

        void onBillingInitialized();

        void onError(int response, Throwable error);
    }
}
