/*
 * Pay-button handler for GooglePayFragment: it reports the submit, finds which radio choice is
 * checked and starts an order for the matching Ratio.
 */
package com.lormebex.sdk.payment;

import android.util.Log;
import android.view.View;

import com.lormebex.sdk.bean.Ratio;
import com.lormebex.sdk.util.ResourceUtil;

class GooglePayClickListener implements View.OnClickListener {
    GooglePayClickListener(GooglePayFragment fragment, String ptxId, String userId) {
        this.outer = fragment;
        this.ptxId = ptxId;
        this.userId = userId;
    }

    private final String ptxId;
    private final String userId;
    final GooglePayFragment outer;

    public void onClick(View view) {
        this.outer.reportPaySubmit("" + this.outer.payment.id);
        // choiceNames[i] is the id name of button i and ratios.get(i) is its ratio, so when
        // choice3 is checked, index 2 is used and ratios.get(2) supplies productId and price; with
        // no button checked, no order starts.
        for (int index = 0; index < this.outer.choiceNames.length; ++index) {
            if (this.outer.choiceGroup.getCheckedRadioButtonId() == ResourceUtil.getId(this.outer.getActivity(), this.outer.choiceNames[index])) {
                Ratio ratio = (Ratio) this.outer.payment.ratios.get(index);
                Log.d("GoogleFragment", "product " + ratio.productId + ",price:" + ratio.price);
                this.outer.startOrder(ratio.productId, this.outer.txId, ratio.price, this.ptxId, this.userId);
                break;
            }
        }
    }
}
