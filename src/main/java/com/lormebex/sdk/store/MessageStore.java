/*
 * Fetches pending push messages. loadMessages posts the app id and this device's id to the
 * messages path, accepts only a success code, and maps each element of "data" to a PushMessage
 * with its id, title, content and icon. It blocks for as long as the request takes, up to
 * ApiClient's timeouts.
 */
package com.lormebex.sdk.store;

import android.content.Context;

import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.bean.PushMessage;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.json.PayListJson;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;
import com.lormebex.sdk.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The push messages the server holds for this app and device.
 */
public class MessageStore {
    private final Context context;

    public MessageStore(Context context) {
        this.context = context;
    }

    /**
     * The pending messages; null when the server can't be reached or refuses.
     */
    public List<PushMessage> loadMessages() {
        ApiResponse response = ApiClient.with(context)
                .path("/v1/push/messages.do")
                .param("appId", GumpSDK.appId)
                .param("deviceId", NetworkUtil.getDeviceId(context))
                .execute();
        // Null means execute() failed on I/O.
        if (response == null)
            return null;
        // The cast holds because this client sets no BaseDataParams, so getData() yields a
        // JsonObject or null.
        JsonObject reply = (JsonObject) response.getData();
        // Only code 100000 counts as success. Any other code, or a body that isn't JSON, also
        // gives null, so callers can't tell a refusal from a failure.
        if (reply == null || reply.getInt("code") != 100000)
            return null;
        List<PushMessage> messages = new ArrayList<PushMessage>();
        PayListJson data = reply.getArray("data");
        // A reply without "data" gives an empty list, meaning the server answered but holds no
        // messages.
        for (int i = 0; data != null && i < data.size(); i++) {
            JsonObject json = data.get(i);
            PushMessage message = new PushMessage();
            message.id = json.getInt("id");
            message.title = json.getString("title");
            message.content = json.getString("content");
            message.icon = json.getString("icon");
            messages.add(message);
        }
        return messages;
    }
}
