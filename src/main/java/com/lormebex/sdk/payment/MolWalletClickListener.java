/*
 * Opens the MOL wallet payment from the point-card screen, building one new MolWalletFragment on
 * each tap. With no positive amount, that fragment is pushed into "container" for the user to pick
 * an amount. Otherwise its onPaymentPrepared is called at once with the point-card screen's
 * payArgs and the payment's wallet.
 */
package com.lormebex.sdk.payment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.util.ResourceUtil;

class MolWalletClickListener implements View.OnClickListener{

    final MolPointFragment owner;

    private final Bundle args;

    MolWalletClickListener(MolPointFragment owner, Bundle args) {
        this.owner = owner;
        this.args = args;
    }

	@Override
	public void onClick(View v) {
        MolWalletFragment fragment = new MolWalletFragment();
        // Without a fixed amount the wallet screen is shown first; otherwise pay right away
        if (owner.amount <= 0) {
            // The page view for the wallet payment's id is reported only when the screen is
            // actually shown.
            owner.reportPageView(owner.payment.wallet.id + "");
            Bundle walletArgs = new Bundle();
            walletArgs.putBundle(Constants.Extras.PAY_ARGS, args);
            walletArgs.putParcelable(Constants.Extras.PAYMENT, owner.payment.wallet);
            fragment.setArguments(walletArgs);
            FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
            // Adding the transaction to the back stack lets Back return to the point-card screen.
            ft.addToBackStack(null);
            ft.replace(ResourceUtil.getId(owner.getActivity(), "container"), fragment).commit();
        } else {
            // For example, an amount of 5.0 skips the screen and prepares the wallet payment
            // directly with the original payArgs bundle.
            fragment.onPaymentPrepared(owner.getActivity(), owner.payment.wallet, args);
        }
	}
}
