/*
 * Background thread that reports a "submit_pay" event with the chosen paygate id. Unlike the other
 * ping threads, it takes a plain Context instead of a fragment. That lets a caller report even
 * when no attached fragment is at hand. The request is sent and its response is ignored.
 */
package com.lormebex.sdk.payment.ui;

import android.content.Context;

import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiHeaderProvider;
import com.lormebex.sdk.json.JsonException;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.util.NetworkUtil;

class PaySubmitPingThread extends  Thread {
    final Context context;
    private final String paygateId;

    /**
     * The context is only stored here, and its application context is taken later in run, so the
     * caller must not pass null.
     */
    PaySubmitPingThread(Context context, String paygateId) {
        this.context = context;
        this.paygateId = paygateId;
    }

    public void run(){
        // The application context of the context the screen was given is reused below.
        Context context = this.context.getApplicationContext();
        ApiClient apiClient = ApiClient.with(context, "http://ping.analytics.example");
        ApiHeaderProvider headerProvider = new ApiHeaderProvider();
        apiClient.setHeaderProvider(headerProvider);
        JsonObject payPayload = new JsonObject();
        try {
            // On a JsonException the trace is printed and the event is still sent.
            payPayload.put("paygateId", paygateId);
        } catch (JsonException e) {
            e.printStackTrace();
        }
        // The response from execute is not read, so a failed ping goes unnoticed.
        apiClient.path("ping?app=sdk&stream=sce")
                .param("timestamp", System.currentTimeMillis())
                .param("sdk_app_id", GumpSDK.appId)
                .param("event", "submit_pay")
                .param("payload", payPayload)
                .param("device_id", NetworkUtil.getDeviceId(context))
                .execute();
    }
}
