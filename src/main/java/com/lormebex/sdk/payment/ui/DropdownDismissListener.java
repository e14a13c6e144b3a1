/*
 * Runs when the amount popup closes, whether after a pick or an outside tap, and resets the
 * fragment's arrow.
 */
package com.lormebex.sdk.payment.ui;

import android.widget.PopupWindow;

import com.lormebex.sdk.util.ResourceUtil;

class DropdownDismissListener implements PopupWindow.OnDismissListener{
    final AmountDropdownListener listener;

    DropdownDismissListener(AmountDropdownListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        // Undoes the up arrow that AmountDropdownListener sets when it shows the popup.
        listener.fragment.arrowView.setImageResource(ResourceUtil.getDrawableId(listener.fragment.getActivity(), "ic_arrow_down"));
    }
}
