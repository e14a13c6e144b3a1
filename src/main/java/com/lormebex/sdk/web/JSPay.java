package com.lormebex.sdk.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The "sdk" object of the payment page: the page calls sdk.close() when the payment is done, which
 * ends the payment flow with the result already set.
 */
public class JSPay {
    private final Activity activity;

    public JSPay(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }
}
