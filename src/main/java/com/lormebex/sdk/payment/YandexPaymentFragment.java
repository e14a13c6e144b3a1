package com.lormebex.sdk.payment;

import com.lormebex.sdk.payment.ui.BaseCardPaymentFragment;

public class YandexPaymentFragment extends BaseCardPaymentFragment {
    @Override
    protected void onCardPay(String url, float amount, String userId, String productId, String currency, String orderId, String from) {
        // Tracking runs before the task starts, so it counts attempts, whether or not the payment
        // completes.
        reportPaySubmit(payment.id + "");
        new YandexFragmentPayTask(this, getActivity(), orderId, from, amount, userId, productId, currency, url)
                .executeIfConnected();
    }
}
