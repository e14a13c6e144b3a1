/*
 * Moves from the card screen to the billing screen after reporting a page view for the billing
 * payment's id.
 */
package com.lormebex.sdk.payment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.util.ResourceUtil;

class BillingClickListener implements View.OnClickListener {
    final MycardFragment owner;

    BillingClickListener(MycardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.reportPageView(owner.payment.billingPayment.id + "");
        BillingFragment fragment = new BillingFragment();
        Bundle args = new Bundle();
        // BillingFragment.onActivityCreated reads the nested pay-args bundle and this payment back
        // under the same keys.
        args.putBundle(Constants.Extras.PAY_ARGS, owner.args);
        args.putParcelable(Constants.Extras.PAYMENT_ARG, owner.payment.billingPayment);
        fragment.setArguments(args);
        FragmentTransaction transaction = owner.getFragmentManager().beginTransaction();
        // The move is kept on the back stack, so Back returns to the card screen.
        transaction.addToBackStack(null);
        transaction.replace(ResourceUtil.getId(owner.getActivity(), "container"), fragment).commit();
    }
}
