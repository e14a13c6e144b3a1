/*
 * Click handler for the PayPal screen's pay button that picks the amount and starts payment
 * through the fragment. A typed amount takes priority. If the amount field is empty, the checked
 * radio button selects a preset price from the payment's ratios.
 */
package com.lormebex.sdk.payment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lormebex.sdk.bean.Ratio;
import com.lormebex.sdk.util.ResourceUtil;

class PaypalChoiceListener implements View.OnClickListener {

    final PaypalFragment fragment;
    private final String productId;
    private final String productName;
    private final String notifyUrl;

    PaypalChoiceListener(PaypalFragment paypalFragment, String productId, String productName, String notifyUrl) {
        this.fragment = paypalFragment;
        this.productId = productId;
        this.productName = productName;
        this.notifyUrl = notifyUrl;
    }

    @Override
    public void onClick(View v) {
        this.fragment.reportPaySubmit(String.valueOf(this.fragment.payment.id));
        String amount = this.fragment.amountInput.getText().toString();
        // With no typed amount, the loop compares the checked button with each choiceIds entry.
        // Index i of choiceIds must line up with index i of payment.ratios, since a match reads
        // ratios.get(i).
        if (TextUtils.isEmpty(amount)) {
            Log.d("PaypalFragment", "checkedid =" + this.fragment.choices.getCheckedRadioButtonId());
            int i = 0;
            while (i < this.fragment.choiceIds.length) {
                if (this.fragment.choices.getCheckedRadioButtonId() == ResourceUtil
                        .getId(this.fragment.getActivity(), this.fragment.choiceIds[i])) {
                    Ratio ratio = (Ratio) this.fragment.payment.ratios.get(i);
                    Log.d("PaypalFragment", "product " + ratio.product + ",price:" + ratio.price);
                    this.fragment.startPayment(this.productId, this.fragment.extraInfo, ratio.price, this.productName,
                            this.notifyUrl);
                    return;
                }
                i++;
            }
            // No button matched, for example when none is checked, so a tip is shown and no
            // payment is started.
            Toast.makeText(this.fragment.getActivity(),
                    ResourceUtil.getString(this.fragment.getActivity(), "paypal_choice_tip"), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Only whole numbers parse: "50" becomes 50, while "12.5" or "abc" throws and shows
            // the amount hint instead.
            this.fragment.startPayment(this.productId, this.fragment.extraInfo, Integer.parseInt(amount),
                    this.productName, this.notifyUrl);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this.fragment.getActivity(), this.fragment.amountHint, Toast.LENGTH_SHORT).show();
        }
    }
}
