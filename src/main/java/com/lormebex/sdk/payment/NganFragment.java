/*
 * Amount-choice screen for this channel that places its order through NganOrderTask. Unlike
 * MycardWalletFragment it does not apply the game's amount, so the amount sent is whatever
 * selectedAmount holds when the task builds its request.
 */
package com.lormebex.sdk.payment;

import android.content.Context;
import android.os.Bundle;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.payment.ui.WalletAmountChoiceFragment;
import com.lormebex.sdk.util.ResourceUtil;

public class NganFragment extends WalletAmountChoiceFragment {

    public NganFragment() {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((PaymentActivity) getActivity()).setTitle(ResourceUtil.getString(getActivity(),
                "title_ngan"));

        summaryTitle.setText(ResourceUtil.getString(getActivity(), "summary_title"));
    }

    /**
     * The activity is the base task context; ctx is kept for result handling.
     */
    @Override
    protected void onPaymentPrepared(Context ctx, Payment payment, Bundle arg) {
        // This uses the one-argument reportPaySubmit, without the context that the Mycard wallet
        // screen passes.
        reportPaySubmit("" + payment.id);
        String productName=arg.getString(Constants.Extras.PRODUCT_NAME);
        String productId=arg.getString(Constants.Extras.PRODUCT_ID);
        String orderId=arg.getString(Constants.Extras.ORDER_ID);
        String notifyUrl=arg.getString(Constants.Extras.NOTIFY_URL);
        // Keys missing from the bundle come through as null strings. The task's argument order
        // differs from MycardOrderTask, with requestContext last.
        new NganOrderTask(this, getActivity(), productName,productId,notifyUrl,orderId,payment,ctx).executeIfConnected();
    }

}
