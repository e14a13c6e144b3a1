package com.lormebex.sdk;

import android.content.Context;
import android.util.Log;

import com.lormebex.sdk.net.client.ApiClient;
import com.lormebex.sdk.net.client.ApiHeaderProvider;
import com.lormebex.sdk.net.client.ApiResponse;
import com.lormebex.sdk.util.NetworkUtil;

class ActiveReportThread extends Thread {
    private final Context context;

    ActiveReportThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ApiClient client = ApiClient.withHost(context, "http://pb.sdkhost.example");
        client.setHeaderProvider(new ApiHeaderProvider());
        ApiResponse response = client
                .newRequest("/v1/record_active.do")
                .addParam("timestamp", Long.valueOf(System.currentTimeMillis()))
                .addParam("sdk_app_id", GumpSDK.appId)
                .addParam("event", "active")
                .addParam("device_id", NetworkUtil.getDeviceId(context))
                .execute();

        String logStr = "ping?app=sdk&stream=sce," + response.getContent();
        Log.d("basepay", logStr);
    }
}
