/*
 * Points-card payment screen built on BaseCardPaymentFragment. When the base class hands over the
 * card details, it reports the submit under the payment id and starts a PointsPayTask with those
 * details.
 */
package com.lormebex.sdk.payment;

import com.lormebex.sdk.payment.ui.BaseCardPaymentFragment;

public class PointsFragment extends BaseCardPaymentFragment {

	@Override
	protected void onCardPay(String productId, float amount, String orderNo,
			String cardNo, String cardPwd, String channel, String payType) {
		reportPaySubmit(payment.id + "");
		new PointsPayTask(this, getActivity(),amount, orderNo, productId, cardNo, cardPwd, channel, payType)
				.executeIfConnected();
	}

}
