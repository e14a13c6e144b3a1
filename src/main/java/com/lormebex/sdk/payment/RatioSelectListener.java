/*
 * Keeps introView in step with the checked choice: it maps the checked button id back to a ratio
 * index and writes that ratio's reward.
 */
package com.lormebex.sdk.payment;

import com.lormebex.sdk.bean.Ratio;
import com.lormebex.sdk.util.ResourceUtil;
import com.lormebex.sdk.view.RadioGroup;

final class RatioSelectListener implements RadioGroup.OnCheckedChangeListener {
    RatioSelectListener(GooglePayFragment fragment) {
        this.outer = fragment;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Ratio ratio = null;
        // The ids choice1 to choice6 are resolved again on each call. choice4 maps to
        // ratios.get(3), so rewardAmount 500 and rewardName coins give the text 500coins, with no
        // space.
        if (checkedId == ResourceUtil.getId(this.outer.getActivity(), "choice1")) {
            ratio = (Ratio) this.outer.payment.ratios.get(0);
        } else if (checkedId == ResourceUtil.getId(this.outer.getActivity(), "choice2")) {
            ratio = (Ratio) this.outer.payment.ratios.get(1);
        } else if (checkedId == ResourceUtil.getId(this.outer.getActivity(), "choice3")) {
            ratio = (Ratio) this.outer.payment.ratios.get(2);
        } else if (checkedId == ResourceUtil.getId(this.outer.getActivity(), "choice4")) {
            ratio = (Ratio) this.outer.payment.ratios.get(3);
        } else if (checkedId == ResourceUtil.getId(this.outer.getActivity(), "choice5")) {
            ratio = (Ratio) this.outer.payment.ratios.get(4);
        } else if (checkedId == ResourceUtil.getId(this.outer.getActivity(), "choice6")) {
            ratio = (Ratio) this.outer.payment.ratios.get(5);
        }

        // An id that matches none of the six leaves ratio null and the intro text as it was.
        if (ratio != null) {
            this.outer.introView.setText(String.valueOf(ratio.rewardAmount) + ratio.rewardName);
        }
    }

    final GooglePayFragment outer;
}
