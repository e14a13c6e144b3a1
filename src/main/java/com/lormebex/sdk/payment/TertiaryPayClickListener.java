/*
 * Click handler that runs a YandexPayFragment's payment preparation with the payment's
 * tertiaryPayment, reusing the fragment's activity and stored extra bundle in the same way as the
 * primary and secondary listeners.
 */
package com.lormebex.sdk.payment;

import android.view.View;

class TertiaryPayClickListener implements android.view.View.OnClickListener {


    private final YandexPayFragment yandexPayFragment;

    TertiaryPayClickListener(YandexPayFragment yandexPayFragment) {
        this.yandexPayFragment = yandexPayFragment;
    }


    @Override
    public void onClick(View view) {
        yandexPayFragment.onPaymentPrepared(yandexPayFragment.getActivity(), yandexPayFragment.payment.tertiaryPayment, yandexPayFragment.extraBundle);
    }
}
