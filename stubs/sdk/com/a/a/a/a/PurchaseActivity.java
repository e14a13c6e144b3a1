/*
 * Stand-in for the billing app's purchase screen that the helper d launches: it shows nothing and
 * finishes in onCreate, with RESULT_CANCELED unless a test called d.setPaid(true), in which case
 * with RESULT_OK.
 */
package com.a.a.a.a;

import android.app.Activity;
import android.os.Bundle;

public class PurchaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(d.paid ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
