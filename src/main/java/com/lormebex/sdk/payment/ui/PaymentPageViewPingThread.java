/*
 * Background thread that reports a "page_view" event with module "pay" for pages in the payment
 * flow. It follows the same steps as the passport page ping but takes a PaymentResultFragment. The
 * application context is captured in the constructor on the caller's thread. run builds the
 * payload and sends it with the timestamp, app id and device id, then logs the response body.
 */
package com.lormebex.sdk.payment.ui;

import android.content.Context;
import android.util.Log;

import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiHeaderProvider;
import com.lormebex.sdk.json.JsonException;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.util.NetworkUtil;

class PaymentPageViewPingThread extends Thread {
    /**
     * Only used in the constructor to get the context; run works from the captured context alone.
     */
    final PaymentResultFragment fragment;
    private final String pageId;
    private final Context context;

    PaymentPageViewPingThread(PaymentResultFragment fragment, String pageId) {
        this.fragment = fragment;
        this.pageId = pageId;
        // Read while the fragment is attached: it may be detached by the time this thread runs.
        this.context = fragment.getActivity().getApplicationContext();
    }

    public void run(){
        // A new client and header provider are built for every ping.
        ApiClient apiClient = ApiClient.with(context, "http://ping.analytics.example");
        ApiHeaderProvider headerProvider = new ApiHeaderProvider();
        apiClient.setHeaderProvider(headerProvider);
        JsonObject pageViewPayload = new JsonObject();
        // If either put throws, the trace is printed and the event is still sent with whatever
        // keys were set.
        try {
            pageViewPayload.put("pageId", pageId);
            pageViewPayload.put("module", "pay");
        } catch (JsonException e) {
            e.printStackTrace();
        }
        // The request runs synchronously on this thread, and its body is written to the debug log
        // under "basepay".
        Log.d("basepay", "ping?app=sdk&stream=sce," + apiClient.path("ping?app=sdk&stream=sce")
                .param("timestamp", System.currentTimeMillis())
                .param("sdk_app_id", GumpSDK.appId)
                .param("event", "page_view")
                .param("payload", pageViewPayload)
                .param("device_id", NetworkUtil.getDeviceId(context))
                .execute()
                .getBody());
    }


}
