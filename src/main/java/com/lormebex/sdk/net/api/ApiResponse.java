package com.lormebex.sdk.net.api;

import com.lormebex.sdk.json.JsonException;
import com.lormebex.sdk.json.JsonObject;

public class ApiResponse {
    private final int status;
    private final String body;
    private final BaseDataParams baseDataParams;

    ApiResponse(int status, String body, BaseDataParams baseDataParams) {
        this.status = status;
        this.body = body;
        this.baseDataParams = baseDataParams;
    }

    public int getStatus() {
        return status;
    }

    public String getBody() {
        return body;
    }

    /**
     * The reply as a JsonObject, or as the PayListJson of a baseData request; null when the body
     * is missing or no JSON.
     */
    public Object getData() {
        if (body == null)
            return null;
        try {
            JsonObject json = JsonObject.parse(body);
            return baseDataParams != null ? baseDataParams.parse(json) : json;
        } catch (JsonException e) {
            return null;
        }
    }
}
