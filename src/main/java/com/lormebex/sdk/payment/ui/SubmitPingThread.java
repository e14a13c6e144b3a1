package com.lormebex.sdk.payment.ui;

import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiHeaderProvider;
import com.lormebex.sdk.json.JsonException;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.util.NetworkUtil;

/**
 * Posts a "submit" ping carrying the module name. The response is ignored.
 */
class SubmitPingThread extends Thread{
    final TrackingFragment fragment;
    private final String module;

    SubmitPingThread(TrackingFragment fragment, String module) {
        this.fragment = fragment;
        this.module = module;
    }

    public void run(){
        // getActivity() is read twice on this background thread and returns null once the fragment
        // is detached.
        ApiClient apiClient = ApiClient.with(fragment.getActivity(), "http://ping.analytics.example");
        ApiHeaderProvider headerProvider = new ApiHeaderProvider();
        apiClient.setHeaderProvider(headerProvider);
        JsonObject submitPayload = new JsonObject();
        try {
            submitPayload.put("module", module);
        } catch (JsonException e) {
            e.printStackTrace();
        }
        apiClient.path("ping?app=sdk&stream=sce")
                .param("timestamp", System.currentTimeMillis())
                .param("sdk_app_id", GumpSDK.appId)
                .param("event", "submit")
                .param("payload", submitPayload)
                .param("device_id", NetworkUtil.getDeviceId(fragment.getActivity()))
                .execute();
    }

}
