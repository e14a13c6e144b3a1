/* Stand-in for the Coda payment SDK's PaymentResultHandler: receives the outcome of pay(). */
package com.zensara.sdk.interfaces;

import com.zensara.sdk.model.PayResult;

public interface PaymentResultHandler {

    void handleClose(PayResult payResult);

    void handleResult(PayResult payResult);
}
