/*
 * Watches the PayPal custom-amount field. Any non-empty text clears the chosen ratio, and text
 * that does not parse as an int is wiped and the hint is shown as a toast.
 */
package com.lormebex.sdk.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class PaypalAmountWatcher implements TextWatcher {
    final PaypalFragment owner;

    PaypalAmountWatcher(PaypalFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is ignored. Both this watcher and PaypalRatioListener clear the field with
        // setText(""), and the re-entry here must not clear a ratio that was just picked.
        if (s.length() > 0) {
            owner.choices.clearCheck();
            try {
                // Only whole numbers in int range pass: "12" is kept, while "12.5", "1a" or
                // "3000000000" throw and are cleared.
                Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                owner.amountInput.setText("");
                owner.introView.setText("");
                e.printStackTrace();
                Toast.makeText(owner.getActivity(), owner.amountHint, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
