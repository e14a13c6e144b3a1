/*
 * Handles a tap in the amount drop-down: it shows the tapped item's name, records the item as the
 * fragment's selected amount, then closes the popup.
 */
package com.lormebex.sdk.payment;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.lormebex.sdk.bean.AmountItem;

class AmountItemClickListener implements AdapterView.OnItemClickListener {
    final BillingFragment owner;

    AmountItemClickListener(BillingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Adapter adapter = adapterView.getAdapter();
        AmountItem item = (AmountItem) adapter.getItem(position);
        owner.amountText.setText(item.getDisplayName());
        // CardPaymentTask reads this field when it builds its request, so the item chosen here is
        // the one that gets paid.
        owner.selectedAmount = item;
        owner.amountPopup.dismiss();
    }
}
