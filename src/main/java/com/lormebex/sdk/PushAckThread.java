/*
 * Sends one push acknowledgement event with the app id and device id to the SDK host on its own
 * thread, so PushNotifyTask does not wait for it; the reply body is only logged. PushNotifyTask
 * starts one such thread for each notification it posts.
 */
package com.lormebex.sdk;

import android.util.Log;

import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiHeaderProvider;
import com.lormebex.sdk.net.api.ApiResponse;
import com.lormebex.sdk.util.NetworkUtil;

class PushAckThread extends Thread{
    final PushService service;

    PushAckThread(PushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ApiClient client = ApiClient.with(service.getApplicationContext(), "http://pb.sdkhost.example");
        client.setHeaderProvider(new ApiHeaderProvider());
        ApiResponse response = client
                .path("ping?app=sdk&stream=sce")
                .param("sdk_app_id", GumpSDK.appId)
                .param("event", "push_ack")
                .param("device_id", NetworkUtil.getDeviceId(service.getApplicationContext()))
                .execute();
        Log.d("PushService", "ping?app=sdk&stream=sce," + response.getBody());
    }
}
