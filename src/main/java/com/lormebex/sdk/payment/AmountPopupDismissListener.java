/*
 * Runs whenever the amount popup closes, whether by an item tap or an outside touch, and turns the
 * amount row's arrow back down.
 */
package com.lormebex.sdk.payment;

import android.widget.PopupWindow;

import com.lormebex.sdk.util.ResourceUtil;

class AmountPopupDismissListener implements PopupWindow.OnDismissListener {
    final BillingFragment owner;

    AmountPopupDismissListener(BillingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.amountArrow.setImageResource(ResourceUtil.getDrawableId(owner.getActivity(), "ic_arrow_down"));
    }
}
