/*
 * Click handler that runs a YandexPayFragment's payment preparation again with its main payment
 * and its stored extra bundle, using the fragment's current activity as the context.
 */
package com.lormebex.sdk.payment;

import android.view.View;

class PrimaryPayClickListener implements android.view.View.OnClickListener {


    private final YandexPayFragment yandexPayFragment;

    PrimaryPayClickListener(YandexPayFragment yandexPayFragment) {
        this.yandexPayFragment = yandexPayFragment;
    }

    @Override
    public void onClick(View view) {
        yandexPayFragment.onPaymentPrepared(yandexPayFragment.getActivity(), yandexPayFragment.payment, yandexPayFragment.extraBundle);
    }
}
