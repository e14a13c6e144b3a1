/*
 * Handles a tap in the card drop-down: it shows the card's name, closes the popup, then fetches
 * the amounts for that card's service id.
 */
package com.lormebex.sdk.payment;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.lormebex.sdk.bean.CardItem;

class CardItemClickListener implements AdapterView.OnItemClickListener {
    final BillingFragment owner;

    CardItemClickListener(BillingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Adapter adapter = adapterView.getAdapter();
        CardItem item = (CardItem) adapter.getItem(position);
        owner.cardText.setText(item.getName());
        owner.cardPopup.dismiss();
        // showAmounts puts the new amount list in place of the old one and resets the selection to
        // its first item.
        owner.loadAmounts(item.serviceId);
    }
}
