/*
 * Builds the result Intent for a finished Upay payment and closes the payment activity with it.
 * UpayPaymentCallback posts it to the fragment's Handler, so it runs on that Handler's thread.
 */
package com.lormebex.sdk.payment;

import android.app.Activity;
import android.content.Intent;

import com.lormebex.sdk.Constants;

class PaymentResultRunnable implements Runnable {

    final UpayPaymentCallback callback;
    private final String message;
    private final String orderId;
    private final String extraInfo;
    private final int statusCode;

    PaymentResultRunnable(UpayPaymentCallback upayPaymentCallback, String message, String orderId, String extraInfo,
            int statusCode) {
        this.callback = upayPaymentCallback;
        this.message = message;
        this.orderId = orderId;
        this.extraInfo = extraInfo;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        Intent result = new Intent();
        result.putExtra(Constants.Extras.MESSAGE, this.message);
        result.putExtra(Constants.Extras.ORDER_ID, this.orderId);
        result.putExtra(Constants.Extras.EXTRA_INFO, this.extraInfo);
        // Status 200 maps to result code 100000; 110 and any other status, e.g. 500, map to -1.
        if (this.statusCode == 200) {
            result.putExtra(Constants.Extras.RESULT_CODE, 100000);
        } else if (this.statusCode == 110) {
            result.putExtra(Constants.Extras.RESULT_CODE, -1);
        } else {
            result.putExtra(Constants.Extras.RESULT_CODE, -1);
        }
        // The activity result is RESULT_OK in every case, so callers tell success from failure by
        // the RESULT_CODE extra.
        this.callback.fragment.getActivity().setResult(Activity.RESULT_OK, result);
        this.callback.fragment.getActivity().finish();
    }
}
