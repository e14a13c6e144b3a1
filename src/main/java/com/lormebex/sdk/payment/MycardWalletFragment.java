/*
 * Shows the amount-choice screen titled for this channel. Once a payment is prepared, it reports
 * the submit, applies the game's amount and starts a MycardOrderTask with the values from the
 * prepared bundle.
 */
package com.lormebex.sdk.payment;

import android.content.Context;
import android.os.Bundle;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.payment.ui.WalletAmountChoiceFragment;
import com.lormebex.sdk.util.ResourceUtil;

/**
 * Amount-choice screen for this channel. The order is placed by MycardOrderTask using the game's
 * amount, or else the amount the user selected.
 */
public class MycardWalletFragment extends WalletAmountChoiceFragment {

    public MycardWalletFragment() {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((PaymentActivity) getActivity()).setTitle(ResourceUtil.getString(getActivity(),
                "title_mycard_member"));

        summaryTitle.setText(ResourceUtil.getString(getActivity(), "summary_title"));
    }

    @Override
    public void onPaymentPrepared(Context ctx, Payment payment, Bundle arg) {
        // The payment id is reported as text, e.g. id 7 becomes "7", together with the context.
        reportPaySubmit(ctx, payment.id + "");
        // This runs before the task is created, so any amount it sets is in place when
        // MycardOrderTask reads selectedAmount. Bundle.getFloat gives 0.0f when AMOUNT is absent.
        useGameAmount(arg.getFloat(Constants.Extras.AMOUNT));
        String notifyUrl = arg.getString(Constants.Extras.NOTIFY_URL);
        String orderId = arg.getString(Constants.Extras.ORDER_ID);
        String productName = arg.getString(Constants.Extras.PRODUCT_NAME);
        String productId =  arg.getString(Constants.Extras.PRODUCT_ID);
        // ctx is passed twice, as the base task context and as the context used for the request
        // and for the result.
        new MycardOrderTask(this, ctx, ctx,productName,productId,notifyUrl,orderId,payment).executeIfConnected();
    }
}
