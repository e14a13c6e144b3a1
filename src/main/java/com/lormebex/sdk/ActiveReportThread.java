/*
 * Reports one activation event to the SDK host on its own thread, so the network call stays off
 * the caller's thread. The request carries the current time in milliseconds, GumpSDK.appId and the
 * device id, and the reply body is only logged. GumpSDK.init assigns appId before starting this
 * thread, so the value is already set when run reads it.
 */
package com.lormebex.sdk;

import android.content.Context;
import android.util.Log;

import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiHeaderProvider;
import com.lormebex.sdk.net.api.ApiResponse;
import com.lormebex.sdk.util.NetworkUtil;

class ActiveReportThread extends Thread {
    private final Context context;

    ActiveReportThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ApiClient client = ApiClient.with(context, "http://pb.sdkhost.example");
        client.setHeaderProvider(new ApiHeaderProvider());
        ApiResponse response = client
                .path("/v1/record_active.do")
                .param("timestamp", System.currentTimeMillis())
                .param("sdk_app_id", GumpSDK.appId)
                .param("event", "active")
                .param("device_id", NetworkUtil.getDeviceId(context))
                .execute();

        Log.d("basepay", "ping?app=sdk&stream=sce," + response.getBody());
    }
}
