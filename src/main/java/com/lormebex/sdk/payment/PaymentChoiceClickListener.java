/*
 * Opens the screen for one payment channel when its choice view is clicked. PaymentChoiceTask
 * creates one listener per available Payment. On a click, the listener reports a page view with
 * the payment id, then replaces the choice screen in the activity's container with a new instance
 * of that payment's fragment class.
 */
package com.lormebex.sdk.payment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.util.ResourceUtil;

class PaymentChoiceClickListener implements View.OnClickListener {
    final PaymentChoiceTask parentTask;
    private final Payment payment;

    PaymentChoiceClickListener(PaymentChoiceTask task, Payment payment) {
        this.parentTask = task;
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        parentTask.owner.reportPageView("" + payment.id);

        FragmentTransaction ft = parentTask.owner.getFragmentManager()
                .beginTransaction();
        // Because the replacement goes on the back stack, Back returns to the choice list.
        ft.addToBackStack(null);
        Fragment fragment = Fragment.instantiate(parentTask.owner.getActivity(),
                payment.getFragmentClass().getName());
        Bundle args=new Bundle();
        // The new fragment gets the caller's nested ARGUMENTS bundle, taken from the choice
        // fragment's stored arguments, plus the Payment itself. PaypalFragment reads both of these
        // keys.
        args.putBundle(Constants.Extras.ARGUMENTS,parentTask.owner.arguments.getBundle(Constants.Extras.ARGUMENTS));
        args.putParcelable(Constants.Extras.PAYMENT,payment);
        fragment.setArguments(args);
        ft.replace(ResourceUtil.getId(parentTask.owner.getActivity(), "container"), fragment).commit();

    }
}
