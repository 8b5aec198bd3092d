/*
 * Shows a screen where the user can buy an ad-free upgrade through in-app billing. onCreate binds
 * the views, starts billing, and shows either the purchase card or the thank-you text according to
 * the flag stored in AdFreeStore. A tap on the card calls purchaseAdFree, which starts a purchase
 * only after the billing listener has reported initialization. A successful purchase stores the
 * ad-free flag and swaps the card for the thank-you text. Purchase results come back through
 * onActivityResult, and the helper is released in onDestroy.
 */
package com.simplemobiletools.commons.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.simplemobiletools.commons.Billing.BillingHelper;
import com.simplemobiletools.commons.Billing.Purchase;
import com.simplemobiletools.commons.R;
import com.simplemobiletools.commons.helpers.AdFreeStore;

public class DonateActivity extends AppCompatActivity {
    public static final String TAG = "DonateActivity";
    private static final int donationIdsRes = R.array.donation_ids;

    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    View progressContainer;
    RecyclerView excludeRecyclerView;
    LinearLayout adFreeCard;
    TextView enjoyAdFree;
    Toolbar toolbar;
    private BillingHelper billingHelper;
    private boolean billingInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);

        this.swipeRefresh = this.findViewById(R.id.swipe_refresh);
        this.progressContainer = this.findViewById(R.id.progress_container);
        this.progressBar = this.findViewById(R.id.progress);
        this.excludeRecyclerView = this.findViewById(R.id.excludeRecyclerView);
        this.adFreeCard = this.findViewById(R.id.adfree_card);

        this.enjoyAdFree = this.findViewById(R.id.enjoyadfree);
        this.toolbar = this.findViewById(R.id.toolbar);

        this.setTitle(R.string.removeads);

        this.setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(view -> navigateBack(view));

        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        // Billing starts before the card becomes clickable, so billingHelper is set for later
        // calls, though billingInitialized stays false until the listener fires.
        this.initBilling();

        this.adFreeCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DonateActivity.this.purchaseAdFree();
            }
        });

        // The initial visibility comes from the stored flag, so a user who has already bought
        // never sees the purchase card.
        if (new AdFreeStore(this).isAdFree()) {
            adFreeCard.setVisibility(View.GONE);
            enjoyAdFree.setVisibility(View.VISIBLE);
        } else {
            adFreeCard.setVisibility(View.VISIBLE);
            enjoyAdFree.setVisibility(View.GONE);
        }
    }

    private void navigateBack(View view) {
        this.onBackPressed();
    }

    /**
     * With billing ready and no stored flag, this starts the purchase of the "adfreegallery" item.
     * With the flag already set, it only updates the views. Before initialization it just shows a
     * toast.
     */
    public void purchaseAdFree() {
        AdFreeStore adFreeStore = new AdFreeStore(this);
        if (this.billingInitialized) {
            if (!adFreeStore.isAdFree()) {
                billingHelper.purchase(this, "adfreegallery");
            } else {
                adFreeCard.setVisibility(View.GONE);
                enjoyAdFree.setVisibility(View.VISIBLE);
                Toast.makeText(this, "Already Purchased", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
        }
    }

    public void initBilling() {
        // An unavailable service only produces a toast, and the helper below is still created.
        if (!BillingHelper.isAvailable(this)) {
            Toast.makeText(this, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16", Toast.LENGTH_SHORT).show();
        }
        billingHelper = new BillingHelper(this, "YOUR_LICENSE_PUBLIC_KEY", null, new BillingHelper.PurchaseListener() {
            public void onPurchaseSuccess(String itemId, Purchase purchase) {
                (new AdFreeStore(DonateActivity.this)).setAdFree(true);
                adFreeCard.setVisibility(View.GONE);
                enjoyAdFree.setVisibility(View.VISIBLE);
                Toast.makeText(DonateActivity.this, R.string.thank_you, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBillingInitialized() {
                // This is the only place the flag is set, and purchaseAdFree checks it before each
                // purchase attempt.
                billingInitialized = true;
            }

            @Override
            public void onPurchaseCancelled() {

            }

            public void onError(int response, Throwable e) {
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper gets first chance at each result, and the result goes to the superclass only
        // when the helper does not handle it.
        if (!this.billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void onDestroy() {
        // The helper is released before the superclass teardown.
        if (this.billingHelper != null) {
            this.billingHelper.destroy();
        }

        super.onDestroy();
    }
}
