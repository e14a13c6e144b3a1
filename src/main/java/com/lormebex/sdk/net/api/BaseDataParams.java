package com.lormebex.sdk.net.api;

import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.json.PayListJson;

/**
 * Marks a baseData request, whose reply carries the payment list under "data".
 */
public class BaseDataParams {

    PayListJson parse(JsonObject reply) {
        return reply.getArray("data");
    }
}
