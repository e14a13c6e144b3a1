/*
 * Applies a ratio picked in the amount dropdown. It updates the shown amount text and the
 * fragment's selected amount, then closes the popup.
 */
package com.lormebex.sdk.payment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lormebex.sdk.bean.Ratio;

class RatioItemClickListener implements AdapterView.OnItemClickListener{
    final AmountDropdownListener listener;

    RatioItemClickListener(AmountDropdownListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The item comes from the RatioAdapter that AmountDropdownListener attached, so each
        // position maps to one Ratio.
        Ratio ratio = (Ratio) parent.getAdapter().getItem(position);
        listener.fragment.amountText.setText(String.valueOf(ratio.amount) + ratio.currency);
        // Truncated the same way as in bindPayment, so 4.5 becomes 4.
        listener.fragment.selectedAmount = (int) ratio.amount;
        // Dismissing fires DropdownDismissListener, which turns the arrow back down.
        listener.fragment.dropdownWindow.dismiss();
    }
}
