package com.lormebex.sdk.payment.ui;

import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiHeaderProvider;
import com.lormebex.sdk.json.JsonException;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.util.NetworkUtil;

/**
 * Posts a "submit_success" ping carrying the module name. The response is ignored.
 */
class SubmitSuccessPingThread extends Thread{
    final TrackingFragment fragment;
    private final String module;

    SubmitSuccessPingThread(TrackingFragment fragment, String module) {
        this.fragment = fragment;
        this.module = module;
    }

    public void run(){
        // getActivity() is read twice on this background thread and returns null once the fragment
        // is detached.
        ApiClient apiClient = ApiClient.with(fragment.getActivity(), "http://ping.analytics.example");
        ApiHeaderProvider headerProvider = new ApiHeaderProvider();
        apiClient.setHeaderProvider(headerProvider);
        JsonObject submitSuccessPayload = new JsonObject();
        try {
            submitSuccessPayload.put("module", module);
        } catch (JsonException e) {
            e.printStackTrace();
        }
        apiClient.path("ping?app=sdk&stream=sce")
                .param("timestamp", System.currentTimeMillis())
                .param("sdk_app_id", GumpSDK.appId)
                .param("event", "submit_success")
                .param("payload", submitSuccessPayload)
                .param("device_id", NetworkUtil.getDeviceId(fragment.getActivity()))
                .execute();
    }

}
