/*
 * Reacts to a ratio button being checked on PaypalFragment. It finds the Ratio behind that button,
 * shows its quantity and unit, and clears the free amount field.
 */
package com.lormebex.sdk.payment;

import com.lormebex.sdk.bean.Ratio;
import com.lormebex.sdk.util.ResourceUtil;
import com.lormebex.sdk.view.RadioGroup;

class PaypalRatioListener implements RadioGroup.OnCheckedChangeListener {
    final PaypalFragment owner;

    PaypalRatioListener(PaypalFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Ratio ratio = null;
        // Button ids are resolved by name on each change. choiceN maps to ratios index N-1, and
        // buttons past the ratio count are made invisible by the fragment.
        if (checkedId == ResourceUtil.getId(owner.getActivity(), "choice1")) {
            ratio = (Ratio) owner.payment.ratios.get(0);
        } else if (checkedId == ResourceUtil.getId(owner.getActivity(), "choice2")) {
            ratio = (Ratio) owner.payment.ratios.get(1);
        } else if (checkedId == ResourceUtil.getId(owner.getActivity(), "choice3")) {
            ratio = (Ratio) owner.payment.ratios.get(2);
        } else if (checkedId == ResourceUtil.getId(owner.getActivity(), "choice4")) {
            ratio = (Ratio) owner.payment.ratios.get(3);
        } else if (checkedId == ResourceUtil.getId(owner.getActivity(), "choice5")) {
            ratio = (Ratio) owner.payment.ratios.get(4);
        } else if (checkedId == ResourceUtil.getId(owner.getActivity(), "choice6")) {
            ratio = (Ratio) owner.payment.ratios.get(5);
        }

        // An id that matches none of the six buttons leaves ratio null, and then nothing changes.
        if (ratio != null) {
            owner.introView.setText(String.valueOf(ratio.quantity) + ratio.unit);
            // Clearing the field re-enters PaypalAmountWatcher with empty text, which it ignores,
            // so the new choice stays checked.
            owner.amountInput.setText("");
        }
    }
}
