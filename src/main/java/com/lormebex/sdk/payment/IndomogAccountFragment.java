/*
 * Wallet-amount screen for the account variant of the Indomog method, opened from the voucher
 * screen by WalletClickListener. It sets its title and summary heading. When a payment is
 * prepared, it reports the submit, applies the game's amount with useGameAmount, and starts an
 * IndomogAccountPayTask, which later reads the amount to send from this fragment's selectedAmount.
 */
package com.lormebex.sdk.payment;

import android.content.Context;
import android.os.Bundle;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.payment.ui.WalletAmountChoiceFragment;
import com.lormebex.sdk.util.ResourceUtil;

public class IndomogAccountFragment extends WalletAmountChoiceFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((PaymentActivity) getActivity()).setTitle(ResourceUtil.getString(getActivity(), "title_indomog_account"));

        summaryTitle.setText(ResourceUtil.getString(getActivity(), "summary_title"));

    }

    @Override
    protected void onPaymentPrepared(Context context, Payment payment, Bundle payArgs) {
        reportPaySubmit(context, payment.id+"");
        float amount = payArgs.getFloat(Constants.Extras.AMOUNT);
        // The task sends this fragment's selectedAmount, not this local value, so the amount only
        // reaches the request through what useGameAmount leaves in the fragment.
        useGameAmount(amount);
        String orderName = payArgs.getString(Constants.Extras.ORDER_NAME);
        String sessionKey = payArgs.getString(Constants.Extras.SESSION_KEY);
        String orderId = payArgs.getString(Constants.Extras.ORDER_ID);
        String extraInfo = payArgs.getString(Constants.Extras.EXTRA_INFO);
        new IndomogAccountPayTask(this, context, context, orderId, extraInfo, orderName, sessionKey, payment).executeIfConnected();
    }
}
