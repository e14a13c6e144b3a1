/*
 * Card payment screen whose onCardPay reports the submit for the current payment id and then
 * starts a YandexFragmentPayTask through executeIfConnected.
 */
package com.lormebex.sdk.payment;

import com.lormebex.sdk.payment.ui.BaseCardPaymentFragment;

public class YandexPaymentFragment extends BaseCardPaymentFragment {
    @Override
    protected void onCardPay(String productId, float amount, String orderNo, String cardNo, String cardPwd, String channel, String payType) {
        reportPaySubmit(payment.id + "");
        new YandexFragmentPayTask(this, getActivity(), channel, payType, amount, orderNo, cardNo, cardPwd, productId)
                .executeIfConnected();
    }
}
