/*
 * Runs whenever the card popup closes, whether by a card tap or an outside touch, and turns the
 * card row's arrow back down.
 */
package com.lormebex.sdk.payment;

import android.widget.PopupWindow;

import com.lormebex.sdk.util.ResourceUtil;

class CardPopupDismissListener implements PopupWindow.OnDismissListener {
    final BillingFragment owner;

    CardPopupDismissListener(BillingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.cardArrow.setImageResource(ResourceUtil.getDrawableId(owner.getActivity(), "ic_arrow_down"));
    }
}
