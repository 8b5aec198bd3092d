/*
 * Wraps a PurchaseData as a Parcelable purchase record and copies four values from its
 * purchaseDetails into public fields for direct access. Equality and hashing use only the order
 * id, so two records with the same order id count as equal whatever their other values. Parceling
 * writes just the wrapped PurchaseData, and reading rebuilds the copied fields from it.
 */
package com.simplemobiletools.commons.Billing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Locale;

public class Purchase implements Parcelable {
    public final PurchaseData purchaseData;

    /** The same value as the product id in {@link PurchaseData#purchaseDetails}, deprecated */
    @Deprecated
    public final String productId;
    /** The same value as the order id in {@link PurchaseData#purchaseDetails}, deprecated */
    @Deprecated
    public final String orderId;
    /** The same value as the purchase token in {@link PurchaseData#purchaseDetails}, deprecated */
    @Deprecated
    public final String token;
    /** The same value as the purchase time in {@link PurchaseData#purchaseDetails}, deprecated */
    @Deprecated
    public final Date purchaseTime;

    /**
     * purchaseData and its purchaseDetails must be non-null, since they are dereferenced at once
     * to fill the copied fields.
     */
    public Purchase(PurchaseData purchaseData) {
        this.purchaseData = purchaseData;
        this.productId = this.purchaseData.purchaseDetails.productId;
        this.orderId = this.purchaseData.purchaseDetails.orderId;
        this.token = this.purchaseData.purchaseDetails.purchaseToken;
        this.purchaseTime = this.purchaseData.purchaseDetails.purchaseTime;
    }

    public String toString() {
        return String.format(Locale.US, "%s purchased at %s(%s). Token: %s, Signature: %s", this.productId, this.purchaseTime, this.orderId, this.token, this.purchaseData.signature);
    }

    /**
     * Compares only orderId; two purchases whose order ids are both null are equal.
     */
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o == null || this.getClass() != o.getClass()) {
            return false;
        } else {
            Purchase purchase = (Purchase)o;
            return this.orderId != null?this.orderId.equals(purchase.orderId):purchase.orderId == null;
        }
    }

    /**
     * Matches equals by hashing only orderId, with a null id giving 0.
     */
    public int hashCode() {
        return this.orderId != null?this.orderId.hashCode():0;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Only purchaseData goes into the parcel; the copied fields are derived again when it is read
     * back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.purchaseData, flags);
    }

    /**
     * Reads the single parcelable that writeToParcel wrote, then fills the copied fields from it
     * exactly as the public constructor does.
     */
    protected Purchase(Parcel in) {
        this.purchaseData = in.readParcelable(PurchaseData.class.getClassLoader());
        this.productId = this.purchaseData.purchaseDetails.productId;
        this.orderId = this.purchaseData.purchaseDetails.orderId;
        this.token = this.purchaseData.purchaseDetails.purchaseToken;
        this.purchaseTime = this.purchaseData.purchaseDetails.purchaseTime;
    }

    /**
     * Android uses this creator to rebuild Purchase objects and arrays from a Parcel.
     */
    public static final Creator<Purchase> CREATOR = new Creator<Purchase>() {
        public Purchase createFromParcel(Parcel in) {
            return new Purchase(in);
        }

        public Purchase[] newArray(int size) {
            return new Purchase[size];
        }
    };
}
