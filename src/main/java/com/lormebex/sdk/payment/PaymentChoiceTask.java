/*
 * Fetches the payment list for this app and platform and turns it into clickable choices on
 * PaymentChoiceFragment's view. Each entry that Payment.isAvailable accepts and that has a
 * matching view in the layout is made visible and given a PaymentChoiceClickListener. Entries
 * without a view are skipped.
 */
package com.lormebex.sdk.payment;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.json.PayListJson;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;
import com.lormebex.sdk.net.api.BaseDataParams;
import com.lormebex.sdk.parser.PaymentListParser;

import java.util.List;

/**
 * Task to retrieve payment choices.
 * 
 */
class PaymentChoiceTask extends BaseNetTask {
    /**
     * Each listener reads the fragment manager, the activity and the arguments through this field.
     */
    final PaymentChoiceFragment owner;

    PaymentChoiceTask(PaymentChoiceFragment fragment, Context context) {
        super(context);
        this.owner = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return buildRequest((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ApiResponse) result);
    }

    protected ApiResponse buildRequest(Void... params) {
        ApiClient api = ApiClient.with(owner.getActivity());

        // The params object is set before the path and any param is added.
        api.setParams(new BaseDataParams());
        return api.path("/v2/pay/baseData.do")
                .param("appId", GumpSDK.appId)
                .param("channelId", GumpSDK.platformId)
                .execute();
    }

    protected void handleResult(ApiResponse result) {
        // The base step runs first here, whereas the pay tasks run it after handling the reply.
        super.onPostExecute(result);

        // A null response, a null parsed list or no available entries leaves every choice view as
        // the layout defines it.
        if (result != null) {
            Log.d("PaymentChoiceFragment", "response:" + result.getBody());
            PayListJson payList = (PayListJson) result.getData();
            List<Payment> paymentList = PaymentListParser.parse(payList);
            if (paymentList != null) {
                for (Payment payment : paymentList) {
                    if (Payment.isAvailable(owner.getActivity(), payment.id)) {
                        // getView() is used directly, so the fragment's view must still exist when
                        // the reply arrives.
                        View choice = owner.getView().findViewById(
                                payment.getViewId(owner.getActivity()));
                        if (choice != null) {
                            choice.setVisibility(View.VISIBLE);
                            // Each listener holds this task and its own Payment, so a click opens
                            // that payment's screen only.
                            choice.setOnClickListener(new PaymentChoiceClickListener(this,payment));
                        }
                    }
                }
            }
        }
    }
}
