/*
 * Shows the list of payment choices and fills it from the server through PaymentChoiceTask,
 * reporting the list as page "0".
 */
package com.lormebex.sdk.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.payment.ui.PaymentResultFragment;
import com.lormebex.sdk.util.ResourceUtil;

/**
 * UI for payment choices.
 * 
 */
public class PaymentChoiceFragment extends PaymentResultFragment {
    /**
     * Kept so PaymentChoiceClickListener can pass its ARGUMENTS bundle to the next screen; it is
     * null until onActivityCreated runs.
     */
    Bundle arguments;


    public PaymentChoiceFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((PaymentActivity) getActivity()).setTitle(ResourceUtil.getString(getActivity(),
                "title_payment_choice"));

        // This is set before loadChoices, so every click listener the task attaches later finds
        // the arguments in place.
        arguments = getArguments();

        loadChoices();
        // Page id "0" stands for this list. Each channel screen is reported with its own payment
        // id by the click listener.
        reportPageView("0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "fragment_payment_choice"), container, false);
    }

    private void loadChoices() {
        new PaymentChoiceTask(this, getActivity()).executeIfConnected();
    }
}
