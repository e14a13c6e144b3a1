/*
 * Background thread that reports a "submit_success" event for a named module. It is built like the
 * submit ping: the context is captured in the constructor, and run sends the payload with the
 * timestamp, app id and device id without reading the reply.
 */
package com.lormebex.sdk.payment.ui;

import android.content.Context;

import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiHeaderProvider;
import com.lormebex.sdk.json.JsonException;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.util.NetworkUtil;

class SubmitSuccessPingThread extends Thread{
    /**
     * Used only to get the context in the constructor; run does not touch the fragment.
     */
    final TrackingFragment fragment;
    private final String module;
    private final Context context;

    SubmitSuccessPingThread(TrackingFragment fragment, String module) {
        this.fragment = fragment;
        this.module = module;
        // Read while the fragment is attached: it may be detached by the time this thread runs.
        this.context = fragment.getActivity().getApplicationContext();
    }

    public void run(){
        // A new client is built per ping, so concurrent pings share no client state.
        ApiClient apiClient = ApiClient.with(context, "http://ping.analytics.example");
        ApiHeaderProvider headerProvider = new ApiHeaderProvider();
        apiClient.setHeaderProvider(headerProvider);
        JsonObject submitSuccessPayload = new JsonObject();
        try {
            // If put throws, the trace is printed and the event goes out with whatever the payload
            // holds.
            submitSuccessPayload.put("module", module);
        } catch (JsonException e) {
            e.printStackTrace();
        }
        // Same endpoint and parameters as the submit ping; only the event name differs, and the
        // reply is discarded.
        apiClient.path("ping?app=sdk&stream=sce")
                .param("timestamp", System.currentTimeMillis())
                .param("sdk_app_id", GumpSDK.appId)
                .param("event", "submit_success")
                .param("payload", submitSuccessPayload)
                .param("device_id", NetworkUtil.getDeviceId(context))
                .execute();
    }

}
