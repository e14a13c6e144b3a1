/*
 * Click handler that runs a YandexPayFragment's payment preparation with the payment's
 * secondaryPayment instead of the main one, reusing the fragment's activity and stored extra
 * bundle.
 */
package com.lormebex.sdk.payment;

import android.view.View;

class SecondaryPayClickListener implements android.view.View.OnClickListener {


    private final YandexPayFragment yandexPayFragment;

    SecondaryPayClickListener(YandexPayFragment yandexPayFragment) {
        this.yandexPayFragment = yandexPayFragment;
    }


    @Override
    public void onClick(View view) {
        yandexPayFragment.onPaymentPrepared(yandexPayFragment.getActivity(), yandexPayFragment.payment.secondaryPayment, yandexPayFragment.extraBundle);
    }
}
