/*
 * Background thread that reports a "submit" event for a named module. The application context is
 * taken in the constructor, while the fragment is still attached. run sends the module with the
 * timestamp, app id and device id, and ignores the response.
 */
package com.lormebex.sdk.payment.ui;

import android.content.Context;

import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiHeaderProvider;
import com.lormebex.sdk.json.JsonException;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.util.NetworkUtil;

class SubmitPingThread extends Thread{
    /**
     * Kept from the constructor, though run reads only the context and the module.
     */
    final TrackingFragment fragment;
    private final String module;
    private final Context context;

    SubmitPingThread(TrackingFragment fragment, String module) {
        this.fragment = fragment;
        this.module = module;
        // Read while the fragment is attached: it may be detached by the time this thread runs.
        this.context = fragment.getActivity().getApplicationContext();
    }

    public void run(){
        // Each ping makes its own client with a new header provider.
        ApiClient apiClient = ApiClient.with(context, "http://ping.analytics.example");
        ApiHeaderProvider headerProvider = new ApiHeaderProvider();
        apiClient.setHeaderProvider(headerProvider);
        JsonObject submitPayload = new JsonObject();
        try {
            // On failure the trace is printed and the ping is still sent, possibly with an empty
            // payload.
            submitPayload.put("module", module);
        } catch (JsonException e) {
            e.printStackTrace();
        }
        // execute blocks this worker thread only; no result or error reaches the fragment.
        apiClient.path("ping?app=sdk&stream=sce")
                .param("timestamp", System.currentTimeMillis())
                .param("sdk_app_id", GumpSDK.appId)
                .param("event", "submit")
                .param("payload", submitPayload)
                .param("device_id", NetworkUtil.getDeviceId(context))
                .execute();
    }

}
