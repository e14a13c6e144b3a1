package com.lormebex.sdk;

import android.util.Log;

import com.lormebex.sdk.net.client.ApiClient;
import com.lormebex.sdk.net.client.ApiHeaderProvider;
import com.lormebex.sdk.net.client.ApiResponse;
import com.lormebex.sdk.util.NetworkUtil;

class PushAckThread extends Thread{
    final PushService service;

    PushAckThread(PushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ApiClient client = ApiClient.withHost(service.getApplicationContext(), "http://pb.sdkhost.example");
        client.setHeaderProvider(new ApiHeaderProvider());
        ApiResponse response = client
                .newRequest("ping?app=sdk&stream=sce")
                .addParam("sdk_app_id", GumpSDK.appId)
                .addParam("event", "push_ack")
                .addParam("device_id", NetworkUtil.getDeviceId(service.getApplicationContext()))
                .execute();
        Log.d("PushService", "ping?app=sdk&stream=sce," + response.getContent());
    }
}
