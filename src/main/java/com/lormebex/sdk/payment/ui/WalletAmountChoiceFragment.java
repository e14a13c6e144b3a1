package com.lormebex.sdk.payment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lormebex.sdk.util.ResourceUtil;

/**
 * Amount screen for wallet payments. It inflates its own layout, runs the shared view setup and
 * adds a pay button. Once the base class has bound the payment in onActivityCreated, the pay
 * button is wired to WalletPayClickListener, which calls onPaymentPrepared.
 */
public abstract class WalletAmountChoiceFragment extends BaseAmountFragment {
    protected Button payButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "fragment_wallet_amount_choice"), container, false);
        // Must run before the base onActivityCreated, which binds the payment into the views found
        // here.
        initViews(view);
        payButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(), "pay"));
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super runs first so that payment and extraBundle are set before the button can be
        // pressed.
        super.onActivityCreated(savedInstanceState);
        payButton.setOnClickListener(new WalletPayClickListener(this));
    }

    /**
     * The game's amount, when it gives one, is sent as a whole number instead of a picked one.
     */
    protected void useGameAmount(float amount) {
        // A zero or negative amount leaves the picked ratio in place; 12.7 becomes 12.
        if (amount > 0)
            selectedAmount = (int) amount;
    }
}
