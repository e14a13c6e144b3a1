package com.lormebex.sdk.payment.ui;

import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.http.api.ApiClient;
import com.lormebex.sdk.http.api.ApiHeaderProvider;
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
        ApiClient apiClient = ApiClient.getInstance(fragment.getActivity(), "http://ping.analytics.example");
        ApiHeaderProvider headerProvider = new ApiHeaderProvider();
        apiClient.setHeaderProvider(headerProvider);
        JsonObject submitPayload = new JsonObject();
        try {
            submitPayload.put("module", module);
        } catch (JsonException e) {
            e.printStackTrace();
        }
        apiClient.newRequest("ping?app=sdk&stream=sce")
                .addParam("timestamp", System.currentTimeMillis())
                .addParam("sdk_app_id", GumpSDK.appId)
                .addParam("event", "submit")
                .addParam("payload", submitPayload)
                .addParam("device_id", NetworkUtil.getDeviceId(fragment.getActivity()))
                .execute();
    }

}
