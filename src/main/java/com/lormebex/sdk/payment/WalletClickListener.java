/*
 * Opens the Indomog account payment from the voucher screen, building one new
 * IndomogAccountFragment on each tap. With no positive amount, that fragment is pushed into
 * "container" so the user can pick an amount. Otherwise its onPaymentPrepared is called at once
 * with the voucher screen's payArgs and the payment's wallet.
 */
package com.lormebex.sdk.payment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.util.ResourceUtil;

class WalletClickListener implements View.OnClickListener {
    final IndomogFragment owner;

    WalletClickListener(IndomogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        IndomogAccountFragment fragment = new IndomogAccountFragment();
        // Without a fixed amount the wallet screen is shown first; otherwise pay right away
        if (owner.amount <= 0) {
            // The page view is reported only when the account screen is shown.
            owner.reportPageView(owner.payment.wallet.id+"");
            Bundle args = new Bundle();
            args.putBundle(Constants.Extras.PAY_ARGS, owner.payArgs);
            args.putParcelable(Constants.Extras.PAYMENT, owner.payment.wallet);
            fragment.setArguments(args);
            FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
            // Adding the transaction to the back stack lets Back return to the voucher screen.
            ft.addToBackStack(null);
            ft.replace(ResourceUtil.getId(owner.getActivity(), "container"), fragment).commit();
        } else {
            // For example, an amount of 10.0 skips the screen, and payArgs and the wallet payment
            // go straight into onPaymentPrepared.
            fragment.onPaymentPrepared(owner.getActivity(), owner.payment.wallet, owner.payArgs);
        }


    }
}
