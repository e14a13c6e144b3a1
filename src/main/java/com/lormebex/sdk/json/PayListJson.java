package com.lormebex.sdk.json;

import org.json.JSONArray;

/**
 * A JSON array of objects, such as the payment list of baseData.
 */
public class PayListJson {
    private final JSONArray array;

    public PayListJson(JSONArray array) {
        this.array = array;
    }

    public int size() {
        return array.length();
    }

    public JsonObject get(int index) {
        return new JsonObject(array.optJSONObject(index));
    }
}
