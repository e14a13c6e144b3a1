/*
 * Fetches the card options for this app and hands a non-empty list to BillingFragment.showCards,
 * which then starts loading amounts. Each Table row becomes one CardItem with its FactoryServiceID
 * and FactoryName.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.bean.CardItem;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.json.PayListJson;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

class LoadCardsTask extends BaseNetTask {
    final BillingFragment owner;

    LoadCardsTask(BillingFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestCardList((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onCardsLoaded((List) result);
    }

    protected List requestCardList(Void... params) {
        // This is the same endpoint LoadAmountsTask uses, but queried with the app id instead of a
        // FactoryServiceID.
        ApiResponse response = ApiClient
                .with(owner.getActivity())
                .path("/v1/pay/mycard_billing_info.do")
                .param(Constants.Extras.APP_ID, GumpSDK.appId)
                .execute();
        // Exceptions while reading, such as one from a null data object, are printed and yield
        // null.
        try {
            if (response != null) {
                JsonObject data = (JsonObject) response.getData();
                PayListJson table = data.getArray("Table");
                if (table != null) {
                    List<CardItem> cards = new ArrayList<CardItem>();
                    // Rows keep their server order, so the first row becomes the preselected card.
                    for (int i = 0; i < table.size(); i++) {
                        JsonObject object = table.get(i);
                        CardItem item = new CardItem();
                        item.serviceId = object.getString("FactoryServiceID");
                        item.name = object.getString("FactoryName");
                        cards.add(item);
                    }
                    return cards;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onCardsLoaded(List result) {
        // On a null or empty result showCards is never called, so the card and amount rows get no
        // click listeners.
        if (result != null && !result.isEmpty()) {
            owner.showCards(result);
        }
        super.onPostExecute(result);
    }
}
