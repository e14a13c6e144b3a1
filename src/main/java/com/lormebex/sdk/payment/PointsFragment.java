package com.lormebex.sdk.payment;

import com.lormebex.sdk.payment.ui.BaseCardPaymentFragment;

public class PointsFragment extends BaseCardPaymentFragment {

	@Override
	protected void onCardPay(String orderName, float amount, String sessionKey,
			String productId, String cardNo, String orderId, String extraInfo) {
		reportPaySubmit(payment.id + "");
		new PointsPayTask(this, getActivity(),amount, sessionKey, orderName, productId, cardNo, orderId, extraInfo)
				.executeIfConnected();
	}

}
