/*
 * Stand-in for the PayPal Android SDK's PaymentActivity, the checkout screen: it shows nothing and
 * finishes in onCreate, with RESULT_CANCELED unless a test called setPaid(true), in which case
 * with RESULT_OK and a PaymentConfirmation for the payment it was given.
 */
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    private static boolean paid;

    /** Test hook: true makes every later checkout succeed. Defaults to false (unpaid). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (paid) {
            PayPalPayment payment = getIntent().getParcelableExtra("com.paypal.android.sdk.payment");
            Intent data = new Intent();
            data.putExtra("com.paypal.android.sdk.paymentConfirmation",
                    new PaymentConfirmation("PAY-" + System.currentTimeMillis(), payment));
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
