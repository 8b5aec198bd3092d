/*
 * Keeps the purchase JSON and its signature as given and parses the JSON into PurchaseDetails at
 * construction, so malformed JSON throws JSONException. Only the two strings go into a parcel, and
 * reading one back parses the JSON again.
 */
package com.simplemobiletools.commons.Billing;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

/**
 * One purchase as the store answered it; a parcel holds the JSON and the signature.
 */
public class PurchaseData implements Parcelable {
    public final String responseData;
    public final String signature;
    public final PurchaseDetails purchaseDetails;

    public PurchaseData(String responseData, String signature) throws JSONException {
        this.responseData = responseData;
        this.signature = signature;
        this.purchaseDetails = new PurchaseDetails(responseData);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.responseData);
        dest.writeString(this.signature);
    }

    /**
     * Reads the strings in the order writeToParcel wrote them; a JSONException is wrapped in
     * IllegalStateException because createFromParcel cannot throw checked exceptions.
     */
    public static final Creator<PurchaseData> CREATOR = new Creator<PurchaseData>() {
        public PurchaseData createFromParcel(Parcel in) {
            try {
                return new PurchaseData(in.readString(), in.readString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        public PurchaseData[] newArray(int size) {
            return new PurchaseData[size];
        }
    };
}
