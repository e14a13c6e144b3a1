/*
 * Opens the card drop-down below the card row and flips its arrow up; CardPopupDismissListener
 * turns it back down.
 */
package com.lormebex.sdk.payment;

import android.view.View;

import com.lormebex.sdk.util.ResourceUtil;

class CardChoiceClickListener implements View.OnClickListener {
    final BillingFragment owner;

    CardChoiceClickListener(BillingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.cardPopup.showAsDropDown(owner.cardChoice);
        owner.cardArrow.setImageResource(ResourceUtil.getDrawableId(owner.getActivity(), "ic_arrow_up"));
    }
}
