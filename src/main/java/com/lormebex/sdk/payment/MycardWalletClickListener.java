package com.lormebex.sdk.payment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.util.ResourceUtil;

/**
 * An amount of zero or less opens the wallet screen. A positive amount pays at once through a
 * MycardWalletFragment that is never attached, using this screen's activity.
 */
class MycardWalletClickListener implements View.OnClickListener {
    final MycardFragment owner;

    MycardWalletClickListener(MycardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MycardWalletFragment fragment = new MycardWalletFragment();
        // amount is unboxed here, so it must already be set by onActivityCreated.
        if (owner.amount <= 0.0F) {
            owner.reportPageView(owner.payment.wallet.id + "");
            Bundle args = new Bundle();
            args.putBundle(Constants.Extras.PAY_ARGS, owner.args);
            args.putParcelable(Constants.Extras.PAYMENT_ARG, owner.payment.wallet);
            fragment.setArguments(args);
            FragmentTransaction transaction = owner.getFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(ResourceUtil.getId(owner.getActivity(), "container"), fragment).commit();
        } else {
            fragment.onPaymentPrepared(owner.getActivity(), owner.payment.wallet, owner.args);
        }
    }
}
