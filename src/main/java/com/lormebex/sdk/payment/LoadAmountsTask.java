/*
 * Fetches the amount options for one card service id and hands a non-empty list to
 * BillingFragment.showAmounts. Each row of the response's Table array becomes one AmountItem, and
 * the rows keep their order.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.bean.AmountItem;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.json.PayListJson;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

class LoadAmountsTask extends BaseNetTask {
    /**
     * Sent as FactoryServiceID; it comes from the first loaded card or from the card the user
     * tapped.
     */
    private final String factoryServiceId;
    final BillingFragment owner;

    LoadAmountsTask(BillingFragment owner, Context context, String factoryServiceId) {
        super(context);
        this.owner = owner;
        this.factoryServiceId = factoryServiceId;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestAmounts((Void[]) params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        onAmountsLoaded((List) result);
    }

    protected List requestAmounts(Void... params) {
        ApiResponse response = ApiClient
                .with(owner.getActivity())
                .path("/v1/pay/mycard_billing_info.do")
                .param("FactoryServiceID", factoryServiceId)
                .execute();
        // Any exception while reading the response, such as one from a null data object, is
        // printed, and the task then yields null.
        try {
            if (response != null) {
                JsonObject data = (JsonObject) response.getData();
                PayListJson table = data.getArray("Table");
                if (table != null) {
                    List<AmountItem> items = new ArrayList<AmountItem>();
                    // A Table of three rows gives a list of three items; an empty Table gives an
                    // empty list, which onAmountsLoaded ignores.
                    for (int i = 0; i < table.size(); i++) {
                        JsonObject object = table.get(i);
                        AmountItem item = new AmountItem();
                        item.storeProductServiceId = object.getString("StoreProductServiceId");
                        item.gameProductName = object.getString("GameProductName");
                        item.price = object.getInt("Price");
                        items.add(item);
                    }
                    return items;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the response is null or getArray returns null, as well as after an
        // exception.
        return null;
    }

    protected void onAmountsLoaded(List result) {
        // A null or empty result leaves the previous amount list and selection in place.
        if (result != null && !result.isEmpty()) {
            owner.showAmounts(result);
        }
        super.onPostExecute(result);
    }
}
