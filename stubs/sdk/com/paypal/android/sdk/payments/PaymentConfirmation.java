/* Stand-in for the PayPal Android SDK's PaymentConfirmation: the approved payment, returned by PaymentActivity. */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmation implements Parcelable {

    private final String id;
    private final PayPalPayment payment;

    PaymentConfirmation(String id, PayPalPayment payment) {
        this.id = id;
        this.payment = payment;
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    /**
     * This stub returns only a flat id and state; the PayPal SDK's confirmation JSON nests them
     * under response, beside client and response_type.
     */
    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject().put("id", id).put("state", "approved");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        payment.writeToParcel(out, flags);
    }

    public static final Parcelable.Creator<PaymentConfirmation> CREATOR = new Parcelable.Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation(in.readString(), PayPalPayment.CREATOR.createFromParcel(in));
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
