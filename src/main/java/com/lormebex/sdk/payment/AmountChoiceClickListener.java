/*
 * Opens the amount drop-down below its row and flips the row's arrow up;
 * AmountPopupDismissListener turns it back down when the popup closes.
 */
package com.lormebex.sdk.payment;

import android.view.View;

import com.lormebex.sdk.util.ResourceUtil;

class AmountChoiceClickListener implements View.OnClickListener {
    final BillingFragment owner;

    AmountChoiceClickListener(BillingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.amountPopup.showAsDropDown(owner.amountChoice);
        owner.amountArrow.setImageResource(ResourceUtil.getDrawableId(owner.getActivity(), "ic_arrow_up"));
    }
}
