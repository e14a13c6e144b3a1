/*
 * Shows each Ratio in the list as its amount followed directly by its currency.
 */
package com.lormebex.sdk.adapter;

import android.content.Context;

import com.lormebex.sdk.bean.Ratio;

import java.util.List;

/**
 * Rows of the amount dropdown, one per ratio.
 */
public class RatioAdapter extends ItemAdapter {

    public RatioAdapter(Context context, List ratios) {
        super(context, ratios);
    }

    @Override
    String getLabel(Object item) {
        Ratio ratio = (Ratio) item;
        // The float amount is printed with no space: amount 500 with currency "TWD" gives
        // "500.0TWD".
        return String.valueOf(ratio.amount) + ratio.currency;
    }
}
