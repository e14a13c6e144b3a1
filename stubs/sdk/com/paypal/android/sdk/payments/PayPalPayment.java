/* Stand-in for the PayPal Android SDK's PayPalPayment: amount, currency, description, intent and items, passed in an Intent. */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * Holds only amount, currency, description, intent and items in this stub; PayPal's class also
 * carries fields such as payment details and invoice number, and offers isProcessable().
 */
public class PayPalPayment implements Parcelable {

    private final BigDecimal amount;
    private final String currency;
    private final String description;
    private final String intent;
    private PayPalItem[] items = new PayPalItem[0];

    public PayPalPayment(BigDecimal amount, String currency, String description, String intent) {
        this.amount = amount;
        this.currency = currency;
        this.description = description;
        this.intent = intent;
    }

    public PayPalPayment items(PayPalItem[] items) {
        this.items = items;
        return this;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONArray itemList = new JSONArray();
        for (PayPalItem item : items) {
            itemList.put(new JSONObject()
                    .put("name", item.name)
                    .put("quantity", item.quantity)
                    .put("price", item.price.toPlainString())
                    .put("currency", item.currency)
                    .put("sku", item.sku));
        }
        return new JSONObject()
                .put("amount", amount.toPlainString())
                .put("currency_code", currency)
                .put("short_description", description)
                .put("intent", intent)
                .put("items", itemList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(amount.toPlainString());
        out.writeString(currency);
        out.writeString(description);
        out.writeString(intent);
        out.writeInt(items.length);
        for (PayPalItem item : items) {
            out.writeString(item.name);
            out.writeInt(item.quantity);
            out.writeString(item.price.toPlainString());
            out.writeString(item.currency);
            out.writeString(item.sku);
        }
    }

    public static final Parcelable.Creator<PayPalPayment> CREATOR = new Parcelable.Creator<PayPalPayment>() {
        @Override
        public PayPalPayment createFromParcel(Parcel in) {
            PayPalPayment payment = new PayPalPayment(new BigDecimal(in.readString()), in.readString(),
                    in.readString(), in.readString());
            PayPalItem[] items = new PayPalItem[in.readInt()];
            for (int i = 0; i < items.length; i++) {
                items[i] = new PayPalItem(in.readString(), in.readInt(), new BigDecimal(in.readString()),
                        in.readString(), in.readString());
            }
            return payment.items(items);
        }

        @Override
        public PayPalPayment[] newArray(int size) {
            return new PayPalPayment[size];
        }
    };
}
